package mentorcore.utilities.impl.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;

/**
 * Objects written as JSON.
 */
public class UtilityJson {

    /**
     * The object as JSON; dates in the pattern given (as milliseconds when it is null).
     */
    public String toJsonString(Object value, String datePattern) throws JsonProcessingException {
        ObjectMapper mapper = new ObjectMapper();
        if (datePattern != null) {
            mapper.setDateFormat(new SimpleDateFormat(datePattern));
        }
        return mapper.writeValueAsString(value);
    }
}
