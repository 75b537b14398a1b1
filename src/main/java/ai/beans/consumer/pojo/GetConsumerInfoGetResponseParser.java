/*
 * Holds the consumer info reply parsed by Gson and can also travel through Java serialization,
 * since both the wrapper and the inner ConsumerInfoGetResponse implement Serializable. The inner
 * class is non-static, so serializing it also writes its hidden reference to the enclosing
 * wrapper. All getters return the stored field except getIsWhitelisted, which turns a missing flag
 * into false.
 */
package ai.beans.consumer.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetConsumerInfoGetResponseParser implements Serializable {

    @SerializedName("consumer_info_get_response")
    public ConsumerInfoGetResponse consumerInfoGetResponse;

    public ConsumerInfoGetResponse getConsumerInfoGetResponse() {
        return consumerInfoGetResponse;
    }

    public void setConsumerInfoGetResponse(ConsumerInfoGetResponse consumerInfoGetResponse) {
        this.consumerInfoGetResponse = consumerInfoGetResponse;
    }

    public class ConsumerInfoGetResponse implements Serializable {

        @SerializedName("activation_code")
        public String activationCode;

        @SerializedName("box_content")
        public String boxContent;

        @SerializedName("email")
        public String email;

        @SerializedName("name")
        public String name;

        @SerializedName("phone")
        public String phone;

        /**
         * Left null when the key is absent; code that reads the public field directly skips the
         * false default applied by the getter.
         */
        @SerializedName("is_whitelisted")
        public Boolean isWhitelisted;

        public String getActivationCode() {
            return activationCode;
        }

        public String getBoxContent() {
            return boxContent;
        }

        public String getEmail() {
            return email;
        }

        public Boolean getIsWhitelisted() {
            // For example, a reply without is_whitelisted yields false, and a stored TRUE yields
            // true.
            return isWhitelisted==null?false:isWhitelisted;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }

        public void setBoxContent(String boxContent) {
            this.boxContent = boxContent;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Passing null is accepted; the getter then reports false again.
         */
        public void setIsWhitelisted(Boolean whitelisted) {
            isWhitelisted = whitelisted;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
