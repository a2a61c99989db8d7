/*
 * Configures a Jackson ObjectMapper so reading tolerates unknown JSON fields and, by default,
 * writing leaves out null fields.
 */
package com.synorix.api.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JacksonObjectMapper extends ObjectMapper {

	public JacksonObjectMapper() {
		this(true);
	}

	/**
	 * Passing false keeps nulls in the output. Unknown properties are ignored either way.
	 */
	public JacksonObjectMapper(boolean ignoreNull) {
		if (ignoreNull) {
			setSerializationInclusion(JsonInclude.Include.NON_NULL);
		}
		configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

}
