/*
 * Reads an XML data file and, guided by a mapping element, turns each child of its root into a
 * ModelObject tree whose class and type come from the mapping's object element. putFields pairs
 * each data element with the mapping child of the same name, copying class, path and type and
 * recursing into nested elements. A condition element instead goes to putWhere, which builds
 * WhereField trees by pairing mapping and data entries on nrOrder through getFieldData. Values
 * pass through limparCampo, which applies ClearUtil.refinaAll only when the mapping flag is 1.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

class AuxImportarBIXML {

    public static Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Searches only the fields declared on the entity's own class, not inherited ones, and returns
     * the first with exactly that name, or null when none matches.
     */
    public static Field findAtributo(String fieldName, Object entity) throws ClassNotFoundException {
        for (Field f : entity.getClass().getDeclaredFields()) {
            if (f.getName().equals(fieldName)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Yields one ModelObject per root child: a root with three children gives three objects, each
     * filled by putFields, and an empty root gives an empty list.
     */
    List processFile(Element bi, String dados) throws JDOMException, IOException, ExceptionService {
        List result = new ArrayList();
        SAXBuilder builder = new SAXBuilder();
        // Nao resolve entidades nem DTDs externos do arquivo importado
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document dad = builder.build(new File(dados));
        Element root = dad.getRootElement();
        List childData = root.getChildren();
        // Fetched once and shared by every record; a missing or non-numeric type attribute makes
        // new Short throw NumberFormatException.
        Element map = bi.getChild(ConstantsTagXML.TAG_OBJECT);
        for (int i = 0; i < childData.size(); i++) {
            Element mapp = (Element) childData.get(i);
            ModelObject m = new ModelObject();
            m.setClasse(map.getAttributeValue(ConstantsTagXML.ATT_CLASS));
            m.setType(new Short(map.getAttributeValue(ConstantsTagXML.ATT_TYPE)));
            putFields(m, mapp, map);
            result.add(m);
        }
        return result;
    }

    /**
     * The mapping lookup uses the data element's exact name and takes the first match, so a data
     * element with no mapping counterpart leaves field null and fails on its first use.
     */
    private void putFields(ModelObject m, Element objectData, Element base) throws ExceptionService {
        for (Element fieldData : objectData.getChildren()) {
            String description = fieldData.getName();
            String value = fieldData.getValue();
            // The tag test ignores case but getChild does not, so the mapping's condition element
            // must be spelled exactly as in the data.
            if (description.equalsIgnoreCase(ConstantsTagXML.TAG_CONDICTION)) {
                Element field = base.getChild(description);
                m.setWhereField(putWhere(field.getChildren(), fieldData.getChildren(), m));
            } else {
                Element field = base.getChild(description);
                ModelObject mf = new ModelObject();
                mf.setName(field.getName());
                mf.setClasse(field.getAttributeValue(ConstantsTagXML.ATT_CLASS));
                mf.setFullPath(field.getAttributeValue(ConstantsTagXML.ATT_PATH));
                mf.setType(new Short(field.getAttributeValue(ConstantsTagXML.ATT_TYPE)));
                if (fieldData.getChildren().size() > 0) {
                    putFields(mf, fieldData, field);
                } else {
                    mf.setValue(limparCampo(value, field.getAttributeValue(ConstantsTagXML.ATT_LIMPAR_CAMPO)));
                }
                m.getFields().add(mf);
            }
        }
    }

    /**
     * Option 0 or 1 marks a group whose mapping children are matched recursively against the
     * paired data entry's children; any other option is a leaf. A leaf takes fixValue when
     * isFixValue is 1, otherwise the data text: mapping nrOrder 2 with isFixValue 0 and data
     * nrOrder 2 holding 10 gives parametro1 10.
     */
    private List putWhere(List<Element> field, List<Element> fieldsData, ModelObject m) throws ExceptionService {
        List to = new ArrayList();
        for (Element el : field) {
            Short aux = new Short(el.getAttributeValue(ConstantsTagXML.ATT_OPTION)), nrOrdem = new Short(el.getAttributeValue(ConstantsTagXML.ATT_NR_ORDEM));
            String limparCampo = el.getAttributeValue(ConstantsTagXML.ATT_LIMPAR_CAMPO);
            // Looked up even for fixed-value leaves, so every mapping entry needs a data entry
            // with the same nrOrder or the import stops.
            Element fieldData = getFieldData(nrOrdem, fieldsData);
            ModelObject.WhereField w = m.new WhereField();
            w.setOpcao(aux);
            if (aux.shortValue() != 0 && 1 != aux.shortValue()) {
                w.setAtributo(el.getAttributeValue(ConstantsTagXML.ATT_ATTRIBUTE));
                w.setClasse(el.getAttributeValue(ConstantsTagXML.ATT_CLASS));
                w.setFullPathAtributo(el.getAttributeValue(ConstantsTagXML.ATT_PATH));
                w.setOperacao(new Short(el.getAttributeValue(ConstantsTagXML.ATT_OPERATION)));
                Short st = new Short(el.getAttributeValue(ConstantsTagXML.ATT_IS_FIX_VALUE));
                if (st.shortValue() == 1) {
                    w.setParametro1(limparCampo(el.getAttributeValue(ConstantsTagXML.ATT_FIX_VALUE), limparCampo));
                } else {
                    w.setParametro1(limparCampo(fieldData.getText(), limparCampo));
                }
            } else {
                w.setWhereField(putWhere(el.getChildren(), fieldData.getChildren(), m));
            }
            to.add(w);
        }
        return to;
    }

    /**
     * Returns the first data entry whose nrOrder equals the wanted one; each entry checked must
     * carry a numeric nrOrder.
     */
    private Element getFieldData(Short nrOrdem, List<Element> fieldsData) throws ExceptionService {
        for (Element el : fieldsData) {
            Short nrOrdemData = new Short(el.getAttributeValue(ConstantsTagXML.ATT_NR_ORDEM));
            if (nrOrdem.shortValue() == nrOrdemData.shortValue()) {
                return el;
            }
        }
        throw new ExceptionService("O arquivo de mapeamento não é compatível com o arquivo XML.");
    }

    private String limparCampo(String valueProv, String limparCampo) {
        if (limparCampo != null && new Short(limparCampo).shortValue() == 1) {
            valueProv = ClearUtil.refinaAll(valueProv);
        }
        return valueProv;
    }
}
