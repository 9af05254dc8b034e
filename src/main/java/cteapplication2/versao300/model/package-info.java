/**
 * Binds this package's JAXB types to the CT-e namespace, with local elements namespace-qualified.
 */
@XmlSchema(namespace = "http://www.portalfiscal.inf.br/cte", elementFormDefault = XmlNsForm.QUALIFIED)
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
