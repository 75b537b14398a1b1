/*
 * Describes the JSON shape of an app questions list reply so Gson can fill it: one wrapper object
 * holding a list of question entries and a max_image_size value. Data flows strictly downward,
 * from the outer key to AppQuestionsListResponse to each ItemDetails, and the classes only store
 * what was read.
 */
package ai.beans.consumer.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAppQuestionsListResponseParser {

    /**
     * Stays null when the reply lacks this key, so callers must check it before reaching the list.
     */
    @SerializedName("app_questions_list_response")
    public AppQuestionsListResponse appQuestionsListResponse;

    public AppQuestionsListResponse getAppQuestionsListResponse() {
        return appQuestionsListResponse;
    }

    public void setAppQuestionsListResponse(AppQuestionsListResponse appQuestionsListResponse) {
        this.appQuestionsListResponse = appQuestionsListResponse;
    }

    public class AppQuestionsListResponse {

        @SerializedName("item")
        ArrayList<ItemDetails> itemDetails;

        /**
         * Boxed Integer so an absent value reads as null instead of 0; unboxing it without a check
         * throws.
         */
        @SerializedName("max_image_size")
        Integer maxImageSize;

        public ArrayList<ItemDetails> getItemDetails() {
            return itemDetails;
        }

        public Integer getMaxImageSize() {
            return maxImageSize;
        }

        public void setItemDetails(ArrayList<ItemDetails> itemDetails) {
            this.itemDetails = itemDetails;
        }

        public void setMaxImageSize(Integer maxImageSize) {
            this.maxImageSize = maxImageSize;
        }

        public class ItemDetails {

            /**
             * Options keep the order of the JSON array.
             */
            @SerializedName("option")
            public ArrayList<String> options;

            @SerializedName("question")
            public String question;

            public ArrayList<String> getOptions() {
                return options;
            }

            public String getQuestion() {
                return question;
            }

            public void setOptions(ArrayList<String> options) {
                this.options = options;
            }

            public void setQuestion(String question) {
                this.question = question;
            }
        }
    }

}
