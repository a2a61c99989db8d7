/*
 * Jackson ObjectMapper preset so that writing JSON leaves out null fields and reading JSON ignores
 * properties the target class lacks.
 */
package com.synorix.api.manage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class FullAuthObjectMapper extends ObjectMapper {

  private static final long serialVersionUID = -8344561672328311591L;

  public FullAuthObjectMapper() {
    super();
    setSerializationInclusion(JsonInclude.Include.NON_NULL);
    // Lets replies carry fields the models do not declare without failing deserialization.
    configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
  }
}
