/**
 * Puts every JAXB type of this package in the namespace given, with qualified element names.
 */
@XmlSchema(namespace = "http://www.gnre.pe.gov.br", elementFormDefault = XmlNsForm.QUALIFIED)
package guiagnre.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
