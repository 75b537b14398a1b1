/*
 * Mutable icon description whose fields all start null until assigned.
 */
package ai.beans.common.pojo

class IconItem{
    var color_code:String? = null
    var icon:String? = null
    var icon_id:String? = null
    var title:String? = null
    var type:String? = null
}
