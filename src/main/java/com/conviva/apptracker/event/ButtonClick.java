package com.conviva.apptracker.event;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.conviva.instrumentation.tracker.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Click event in Raw Event format.
 */
public class ButtonClick extends AbstractSelfDescribing {

    public String elementType;
    public String elementId;
    public String elementClasses = "";
    public String elementName;
    public String elementValue;
    public String elementText;

    /**
     * Initialises a ButtonClick event object with a View.
     *
     * @param view The View to base the self describing event on
     * @return The completed ButtonClick object
     */
    public static ButtonClick buildClickEvent(View view)
    {
        // Sanitize elementType
        String elementType = view.getClass().getSimpleName();

        // Sanitize elementId and  elementName
        String elementId = "";
        String elementName = "";

        if (view.getId() != View.NO_ID)
        {
            // The id is the numeric resource id as text. The readable name is looked up separately
            // and may be absent.
            elementId = Integer.toString(view.getId());
            try
            {
                // getResourceEntryName throws NotFoundException for ids that have no resource
                // entry, such as ones assigned at runtime. The name then stays empty.
                String elementViewName = view.getResources().getResourceEntryName(view.getId());
                if (elementViewName != null)
                    elementName = elementViewName;
            } catch(Resources.NotFoundException nfe) {
                // No identifier name available
            }
        }

        // Sanitize elementText
        String elementText = "";
        if (view instanceof Button)
            elementText = ((Button)view).getText().toString();
        else if  (view instanceof TextView)
            elementText = ((TextView)view).getText().toString();

        // Sanitize elementValue
        // The eventValue on android is always null
        String elementValue = "";

        // Value and classes are always empty when built from a View, so those fields are never set
        // on this path.
        return ButtonClick.sanitizeButtonClick(elementType, elementId, elementName, elementText, elementValue, "");
    }

    /**
     * Sanitize button click parameters.
     *
     * @param elementType, type of the button element.
     * @param elementId, unique id of an element.
     * @param elementName, label of an element.
     * @param elementText, text of an element.
     * @param elementValue, value of an element.
     * @param elementClasses classes of an element.
     * @return ButtonClick with non-null parameter or aborted as null, if all parameters are invalid.
     *
     */
    private static ButtonClick sanitizeButtonClick(String elementType,
                                                   String elementId,
                                                   String elementName,
                                                   String elementText,
                                                   String elementValue,
                                                   String elementClasses)
    {
        ButtonClick buttonClick = new ButtonClick();
        boolean anySet = false;

        if (isValidString(elementType))
        {
            anySet = true;
            buttonClick.elementType(elementType);
        }

        if (isValidString(elementId))
        {
            anySet = true;
            buttonClick.elementId(elementId);
        }

        if (isValidString(elementName))
        {
            anySet = true;
            buttonClick.elementName(elementName);
        }

        if ( isValidString(elementText) )
        {
            anySet = true;
            // Only the text is length-limited, to 1024 characters. The other fields are kept as
            // given.
            buttonClick.elementText(Utils.truncateString(elementText, 1024));
        }

        if (isValidString(elementValue))
        {
            anySet = true;
            buttonClick.elementValue(elementValue);
        }

        if (isValidString(elementClasses))
        {
            anySet = true;
            buttonClick.elementClasses(elementClasses);
        }

        // Null comes back only when every field is null, empty or "null", and callers must handle
        // it.
        if (anySet)
            return buttonClick;
        else
            return null;
    }

    /**
     * Returns ButtonClick data payload.
     *
     * @return Map<String, Object>
     */
    @Override
    public Map<String, Object> getDataPayload() {
        final HashMap<String, Object> payload = new HashMap<>();

        // The other fields are left out only when null. The setters do not sanitize, so an empty
        // string set directly is still sent.
        if (this.elementType != null) {payload.put("elementType", this.elementType);}
        if (this.elementId != null) {payload.put("elementId", this.elementId);}
        // elementClasses starts as "" rather than null, so it needs the full validity check to
        // stay out of the payload when unset.
        if (isValidString(this.elementClasses)) {payload.put("elementClasses", this.elementClasses);}
        if (this.elementName != null) {payload.put("elementName", this.elementName);}
        if (this.elementText != null) {payload.put("elementText", this.elementText);}
        if (this.elementValue != null) {payload.put("elementValue", this.elementValue);}

        return payload;
    }

    /**
     * Initialises a ButtonClick event object with a map of parameters.
     *
     * @param eventData A map of strings to objects of ButtonClick parameters.
     * @return The completed ButtonClick object.
     */
    public static ButtonClick buildClickEvent(HashMap<String, Object> eventData)
    {
        // Sanitize elementType
        String elementType = String.valueOf(eventData.get("elementType"));

        // Sanitize elementId
        String elementId = String.valueOf(eventData.get("elementId")) ;

        // Sanitize elementName
        String elementName = String.valueOf(eventData.get("elementName")) ;

        // Sanitize elementText
        String elementText = String.valueOf(eventData.get("elementText")) ;

        // Sanitize elementValue
        String elementValue = String.valueOf(eventData.get("elementValue")) ;

        // Sanitize elementClasses
        String elementClasses = String.valueOf(eventData.get("elementClasses")) ;

        // Missing keys arrive here as "null" and are dropped by isValidString. Other values are
        // turned into strings, so 42 becomes "42".
        return ButtonClick.sanitizeButtonClick(elementType, elementId, elementName, elementText, elementValue, elementClasses);
    }

    /**
     * Checks valid parameter of a string.
     *
     * @param inputString, String under check.
     * @return true if string value is not null and valid else false.
     */
    private static boolean isValidString(String inputString)
    {
        // String.valueOf(null) gives "null", so that literal counts as a missing value.
        if (inputString != null && !inputString.isEmpty() && !inputString.equals("null") )
            return true;

        return false;
    }

    /**
     * Sets elementClasses for ButtonClick.
     *
     * @param elementClasses set elementClasses.
     * @return ButtonClick payload.
     */
    public ButtonClick elementClasses(String elementClasses) {
        this.elementClasses = elementClasses;
        return this;
    }

    /**
     * Sets elementId for ButtonClick.
     *
     * @param elementId set elementId.
     * @return ButtonClick payload.
     */
    public ButtonClick elementId(String elementId) {
        this.elementId = elementId;
        return this;
    }

    /**
     * Sets elementName for ButtonClick.
     *
     * @param elementName set elementName.
     * @return ButtonClick payload.
     */
    public ButtonClick elementName(String elementName) {
        this.elementName = elementName;
        return this;
    }

    /**
     * Sets elementText for ButtonClick.
     *
     * @param elementText set elementText.
     * @return ButtonClick payload.
     */
    public ButtonClick elementText(String elementText) {
        this.elementText = elementText;
        return this;
    }

    /**
     * Sets elementType for ButtonClick.
     *
     * @param elementType set elementType.
     * @return ButtonClick payload.
     */
    public ButtonClick elementType(String elementType) {
        this.elementType = elementType;
        return this;
    }

    /**
     * Sets elementValue for ButtonClick.
     *
     * @param elementValue set elementValue.
     * @return ButtonClick payload.
     */
    public ButtonClick elementValue(String elementValue) {
        this.elementValue = elementValue;
        return this;
    }

    /**
    * Fetches schema for ButtonClick.
    *
    * @return ButtonClick schema.
    */
    @Override
    public String getSchema() {
        // The middle part "re" marks this as a raw event for the emitter's urgency check.
        return "cv/re/1-0-1";
    }
}
