/**
 * Puts every element bound in this package in the given namespace, in qualified form.
 */
@XmlSchema(namespace = "http://www.portalfiscal.inf.br/mdfe", elementFormDefault = XmlNsForm.QUALIFIED)
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
