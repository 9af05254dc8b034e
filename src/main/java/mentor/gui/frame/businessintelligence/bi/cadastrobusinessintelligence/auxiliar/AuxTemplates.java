/*
 * Builds JasperReports JRXML templates from a BI result. gerarTemplate picks either the stored
 * main file or a bundled portrait or landscape base, and exportar rebuilds its root element with
 * parameters and fields taken from the first data row, then writes it to disk next to a copied
 * style file. Each first-row value that is a List becomes a subreport in the detail band, and
 * addSubElement calls exportar again to write that subreport's own .jrxml, so nesting follows the
 * data. When a stored file is being updated, its layout is kept and only declarations and
 * subreports are rebuilt; otherwise a header label and a detail field are laid out per column. The
 * dataResult and generated fields carry state between these calls, so gerarTemplate must run
 * first.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.constants.enums.businessintelligence.EnumConstBITipoGeracao;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

import mentorcore.exceptions.ExceptionService;

import org.jdom2.CDATA;
import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class AuxTemplates {

    /**
     * Classpath locations of the bundled base templates and style file; getStreamTemplate reads
     * them with getResourceAsStream, so they come from the application's resources, not the file
     * system.
     */
    private final String PATH_DEFAULT_REPORT_PORTRAIT = "/templates_reports/portrait/TEMPLATE_BASE_BI_2.jrxml";
    private final String PATH_DEFAULT_REPORT_LANDS = "/templates_reports/landscape/TEMPLATE_BASE_LANDSCAPE_BI_2.jrxml";
    private final String PATH_DEFAULT_SUBREPORT = "/templates_reports/portrait/SUB_REPORT_BASE.jrxml";
    private final String PATH_DEFAULT_STYLE = "/templates_reports/DEFAULT_REPORT_STYLE.jrtx";

    /**
     * Height in pixels of every generated cell and subreport row; it also sets vertical offsets,
     * so the n-th subreport (counting from 0) sits at y = 14 * n.
     */
    private final int HEIGHT_FIELD = 14;

    /**
     * Usable band widths for landscape and portrait pages; the chosen one is split evenly across
     * columns and given whole to each subreport.
     */
    private final int MAX_WIDHT_LANDSCAPE = 800;
    private final int MAX_WIDHT_PORTRAIT = 555;

    private final String BAND_NAME_COLUMN_HEADER = "columnHeader";
    private final String BAND_NAME_DETAIL = "detail";

    /**
     * Style names that must exist in the .jrtx copied by exportarStyle; labels and values get
     * separate styles chosen from the Java type of the first-row value.
     */
    private final String STYLE_FIELD_LBL_STR = "FIELD_LBL_STR";
    private final String STYLE_FIELD_LBL_DATE = "FIELD_LBL_DATE";
    private final String STYLE_FIELD_LBL_NUMBER = "FIELD_LBL_NUMBER";

    private final String STYLE_FIELD_VAL_STR = "FIELD_VAL_STR";
    private final String STYLE_FIELD_VAL_DATE_DD_MM_YYYY = "FIELD_VAL_DATE_DD_MM_YYYY";
    private final String STYLE_FIELD_VAL_NUMBER = "FIELD_VAL_NUMBER";
    private final String STYLE_FIELD_VAL_NUMBER_DEC_2 = "FIELD_VAL_NUMBER_DEC_2";


    /**
     * Every .jrxml written by this instance, main report and subreports alike; it is never
     * cleared, so reusing one instance makes the list grow across calls.
     */
    private final List<File> generated = new LinkedList<File>();


    /**
     * Selects the expression addFieldValue writes: a parameter reference, a field reference or a
     * quoted literal.
     */
    private final int TYPE_PARAM = 0;
    private final int TYPE_FIELD = 1;
    private final int TYPE_LABEL = 2;


    /**
     * Set by gerarTemplate and later read by addFieldsToBand and getKeyField, so those methods
     * depend on gerarTemplate having run.
     */
    private DataResultBI dataResult;

    public List<File> gerarTemplate(DataResultBI data, File f, boolean isLandscape, List<BusinessIntelligenceFiles> files) throws JDOMException, IOException, ExceptionService {
        this.dataResult = data;
        InputStream in = null;
        int maxWidth = 0;
        boolean justUpdate = false;
        BusinessIntelligenceFiles b = findForMain(files);
        if (b != null) {
            String name = f.getName();
            // Strips only the last extension: report.v2.jrxml becomes report.v2, and a name
            // without a dot is kept whole.
            if (0 <= name.lastIndexOf(".")) {
                name = name.substring(0, name.lastIndexOf("."));
            }
            b.setNome(name);
            // f now points at the rewritten stored file, so the output overwrites the same path it
            // is read from; exportar parses the whole stream before it opens the file for writing.
            f = toFile(f.getParentFile(), b);
            in = new FileInputStream(f);
            justUpdate = true;
        } else {
            if (!isLandscape) {
                in = getStreamTemplate(PATH_DEFAULT_REPORT_PORTRAIT);
            } else {
                in = getStreamTemplate(PATH_DEFAULT_REPORT_LANDS);
            }
        }
        maxWidth = isLandscape ? MAX_WIDHT_LANDSCAPE : MAX_WIDHT_PORTRAIT;

        exportar(in, data.getParameters().getParamsImagens(), data.getData(), f, maxWidth, files, justUpdate);
        // The style file lands beside the main report, matching the STYLE_FILE default that
        // addParameters declares.
        exportarStyle(f);
        return generated;
    }

    //Exportar template...
    private void exportar(InputStream in, Map paramsImagens, List<Map> data, File f, int maxWidth, List<BusinessIntelligenceFiles> files, boolean justUpdate) throws JDOMException, IOException, ExceptionService {
        // Clears the template's template, parameter and field declarations, detaches every
        // remaining child and adds them back in the order the JRXML schema expects: properties,
        // template, style template, parameters, query, fields, then the bands and everything else.
        // Subreports are inserted before the detail cells so addFieldsToBand can place those cells
        // below them.
        Document d = new SAXBuilder().build(in);
        Element root = d.getRootElement();
        // Dropping the old declarations lets a stored file be regenerated without keeping columns
        // from an earlier result.
        root.removeChildren("template", root.getNamespace());
        root.removeChildren("parameter", root.getNamespace());
        root.removeChildren("field", root.getNamespace());
        // Detaching frees the root so it can be wrapped in a new Document when writing.
        root = root.detach();

        List<Content> properties = getOtherElements(root, "property");
        List<Content> query = getOtherElements(root, "queryString");
        List<Content> template = getOtherElements(root, "template");
        // Must run after the filtered calls, because it drains whatever children are left, bands
        // included.
        List<Content> other = getOtherElements(root);

        root.addContent(properties);
        root.addContent(template);
        addStyle(root);
        addParameters(paramsImagens, root);
        root.addContent(query);
        addFields(data, root);
        root.addContent(other);
        checkAndAddSubreports(root, data, f, maxWidth, files, justUpdate);
        // In update mode the stored layout is kept and no header or detail cells are added.
        if (!justUpdate) {
            addFieldsToBand(BAND_NAME_DETAIL, root, data, maxWidth);
        }
        FileOutputStream out = new FileOutputStream(f);
        new XMLOutputter(Format.getPrettyFormat()).output(new Document(root), out);
        out.flush();
        out.close();
        generated.add(f);

    }

    /**
     * Declares one field per key of the first row only, so later rows are expected to share its
     * keys; null or empty data declares none.
     */
    private void addFields(List<Map> dados, Element fields) throws ExceptionService {
        if ((dados == null) || (dados.isEmpty())) {
            return;
        }
        Map first = dados.get(0);
        addToElement(fields, first, "field");
    }

    /**
     * Declares the image parameters, then makes sure the two parameters every generated template
     * relies on exist; STYLE_FILE defaults to the file name written by exportarStyle, which the
     * template element reads as $P{STYLE_FILE}.
     */
    private void addParameters(Map paramsImagens, Element root) throws ExceptionService {
        String PARAMETROS_IMPRESSAO = "PARAMETROS_IMPRESSAO";
        String STYLE_FILE = "STYLE_FILE";
        addToElement(root, paramsImagens, "parameter");
        if (!isExistParam(PARAMETROS_IMPRESSAO, root)) {
            addElement(PARAMETROS_IMPRESSAO, Collection.class.getCanonicalName(), root, "parameter", null);
        }
        if (!isExistParam(STYLE_FILE, root)) {
            addElement(STYLE_FILE, String.class.getCanonicalName(), root, "parameter", "\"DEFAULT_REPORT_STYLE.jrtx\"");
        }
    }

    private InputStream getStreamTemplate(String filePath) {
        return getClass().getResourceAsStream(filePath);
    }

    /**
     * Types each declaration by the runtime class of its value, e.g. a BigDecimal value gives
     * class java.math.BigDecimal, and a null key or value falls back to java.lang.Object. Each add
     * is skipped when a parameter whose name equals elementName is already present.
     */
    private void addToElement(Element root, Map paramsDadosAdicionais, String elementName) throws ExceptionService {
        Set keys = paramsDadosAdicionais.keySet();
        for (Object key : keys) {
            Object found = paramsDadosAdicionais.get(key);
            String classe = Object.class.getName();
            if ((key != null) && (found != null)) {
                classe = found.getClass().getName();
            }
            if (!isExistParam(elementName, root)) {
                addElement(key, classe, root, elementName, null);
            }
        }
    }

    /**
     * Drains every child of root; the loop always takes index 0 because each detach removes it
     * from the live list. Parameter and field elements are dropped and the rest is returned in its
     * original order.
     */
    private List<Content> getOtherElements(Element root) {
        List temp = new LinkedList();
        List<Element> aux = root.getChildren();
        while (!aux.isEmpty()) {
            Element ele = aux.get(0).detach();
            if ((!ele.getName().equalsIgnoreCase("parameter")) && (!ele.getName().equalsIgnoreCase("field"))) {
                temp.add(ele);
            }
        }
        return temp;
    }

    /**
     * Returns detached elements whose name matches the filter, ignoring case. Detaching shrinks
     * the live list, so i steps back after each match.
     */
    private List<Content> getOtherElements(Element root, String filter) {
        List temp = new LinkedList();
        List<Element> aux = root.getChildren();
        for (int i = 0; i < aux.size(); i++) {
            Element ele = aux.get(i);
            if (ele.getName().equalsIgnoreCase(filter)) {
                temp.add(ele.detach());
                i--;
            }
        }
        return temp;
    }

    /**
     * Null keys become the name INDEFINIDO. A default value is stored raw as a Java expression in
     * CDATA, so string defaults must carry their own quotes.
     */
    private void addElement(Object key, String type, Element root, String eleName, String defaultValue) throws ExceptionService {
        Element aux = new Element(eleName, root.getNamespace());
        if (key == null) {
            key = "INDEFINIDO";
        }
        aux.setAttribute("name", key.toString());
        aux.setAttribute("class", type);
        if (defaultValue != null) {
            Element e = new Element("defaultValueExpression", root.getNamespace());
            CDATA cdata = new CDATA(defaultValue);
            e.addContent(cdata);
            aux.addContent(e);
        }
        root.addContent(aux);
    }

    /**
     * Only the first row decides which keys become subreports: those whose value is a List. Each
     * call returns the next free y, so two list keys give subreports at y = 0 and y = 14.
     */
    private void checkAndAddSubreports(final Element root, final List<Map> result, final File mainReport, int maxWidth, List<BusinessIntelligenceFiles> files, boolean justUpdate) throws JDOMException, IOException, ExceptionService {
        if ((result != null) && (!result.isEmpty()) && (result.get(0) instanceof Map)) {
            Map firstData = result.get(0);
            Set<String> keys = firstData.keySet();
            int posY = 0;
            for (String key : keys) {
                Object value = firstData.get(key);
                if ((value != null) && (value instanceof List)) {
                    posY = addSubElement(root, key, posY, (List) value, mainReport, maxWidth, files, justUpdate);
                }
            }
        }
    }

    /**
     * Adds a full-width subreport row to the detail band that feeds the List field through a bean
     * collection data source and loads key.jasper, then writes key.jrxml beside the main report
     * from the stored file named like the key, ignoring case, or else from the base subreport
     * template. The recursive call gets no parameters and keeps its layout only when the parent is
     * updating and a stored file exists.
     */
    private int addSubElement(Element root, String key, int posY, List data, File mainReport, int maxWidth, List<BusinessIntelligenceFiles> files, boolean justUpdate) throws JDOMException, IOException, ExceptionService {
        // Requires a detail element with a band child in the template.
        Element detail = root.getChild(BAND_NAME_DETAIL, root.getNamespace());
        Element band = detail.getChild("band", root.getNamespace());

        Element subreport = new Element("subreport", root.getNamespace());

        Element reportElement = new Element("reportElement", root.getNamespace());
        reportElement.setAttribute("x", "0");
        reportElement.setAttribute("y", String.valueOf(posY));
        reportElement.setAttribute("width", String.valueOf(maxWidth));
        reportElement.setAttribute("height", String.valueOf(HEIGHT_FIELD));

        Element dataSourceExpression = new Element("dataSourceExpression", root.getNamespace());
        dataSourceExpression.addContent(new CDATA("new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource($F{" + key + "})"));

        Element subreportExpression = new Element("subreportExpression", root.getNamespace());
        subreportExpression.addContent(new CDATA("\"" + key + ".jasper\""));

        // A subreport for the same key left by an earlier run is replaced, not repeated.
        String expression = "\"" + key + ".jasper\"";
        band.getChildren("subreport", root.getNamespace()).removeIf(s -> expression.equals(s.getChildTextTrim("subreportExpression", root.getNamespace())));
        band.addContent(subreport);
        subreport.addContent(reportElement);
        subreport.addContent(dataSourceExpression);
        subreport.addContent(subreportExpression);
        posY += HEIGHT_FIELD;

        InputStream in;
        BusinessIntelligenceFiles found = findForName(files, key);
        if (found == null) {
            in = getStreamTemplate(PATH_DEFAULT_SUBREPORT);
        } else {
            in = new FileInputStream(toFile(mainReport.getParentFile(), found));
        }

        // The file is named after the key so that, once compiled, it matches the key.jasper name
        // in the subreport expression.
        File out = new File(mainReport.getParentFile().getAbsolutePath() + File.separator + key + ".jrxml");
        exportar(in, new TreeMap(), data, out, maxWidth, files, justUpdate && found != null);
        return posY;
    }

    /**
     * Adds at most one template element; a stored file that already has one keeps it.
     */
    private void addStyle(Element root) {
        String TEMPLATE = "template";
        Optional found = root.getChildren().stream().filter(i -> TMethods.isEquals(i.getName(), TEMPLATE)).findFirst();
        if (found.isPresent()) {
            return;
        }
        Element e = new Element(TEMPLATE, root.getNamespace());
        CDATA cdata = new CDATA("$P{STYLE_FILE}");
        e.addContent(cdata);
        root.addContent(e);
    }

    /**
     * Overwrites any DEFAULT_REPORT_STYLE.jrtx in the main report's folder with the bundled copy
     * on every call.
     */
    private void exportarStyle(File f) throws FileNotFoundException, IOException {
        try (InputStream in = getStreamTemplate(PATH_DEFAULT_STYLE);
                FileOutputStream out = new FileOutputStream(f.getParentFile().getAbsolutePath() + File.separator + "DEFAULT_REPORT_STYLE.jrtx")) {
            byte[] targetArray = in.readAllBytes();
            out.write(targetArray);
            out.flush();
        }
    }

    /**
     * Always builds a textField element; type picks $P{name}, $F{name} or the quoted name itself,
     * e.g. key total with TYPE_LABEL gives the literal "total" as header text. Any other type
     * keeps the field reference.
     */
    private void addFieldValue(Element band, Object key, int x, int y, int height, int width, final String style, int type) {
        if (key == null) {
            key = "INDEFINIDO";
        }
        String name = key.toString();
        Element staticText = new Element("textField", band.getNamespace());
        Element reportElement = new Element("reportElement", band.getNamespace());
        Element textFieldExpression = new Element("textFieldExpression", band.getNamespace());
        reportElement.setAttribute("style", String.valueOf(style));
        reportElement.setAttribute("x", String.valueOf(x));
        reportElement.setAttribute("y", String.valueOf(y));
        reportElement.setAttribute("width", String.valueOf(width));
        reportElement.setAttribute("height", String.valueOf(height));
        String txt = "$F{" + name + "}";
        if (type == TYPE_PARAM) {
            txt = "$P{" + name + "}";
        } else if (type == TYPE_FIELD) {
            txt = "$F{" + name + "}";
        } else if (type == TYPE_LABEL) {
            txt = "\"" + name + "\"";
        }
        CDATA cdata = new CDATA(txt);
        textFieldExpression.addContent(cdata);
        staticText.addContent(reportElement);
        staticText.addContent(textFieldExpression);
        band.addContent(staticText);
    }

    /**
     * Header style by value type: integer and decimal types share the number style, both date
     * types use the date style, and null or anything else is treated as text.
     */
    private String getStyleForFieldLabel(Object value) {
        if (value == null) {
            return STYLE_FIELD_LBL_STR;
        }
        if ((value instanceof Short) || (value instanceof Integer) || (value instanceof Long) || (value instanceof BigInteger)) {
            return STYLE_FIELD_LBL_NUMBER;
        }
        if ((value instanceof Float) || (value instanceof Double) || (value instanceof BigDecimal)) {
            return STYLE_FIELD_LBL_NUMBER;
        }
        if ((value instanceof Date) || (value instanceof java.util.Date)) {
            return STYLE_FIELD_LBL_DATE;
        }
        return STYLE_FIELD_LBL_STR;
    }

    /**
     * Value style: whole numbers and decimals differ here so decimals get the two-place format;
     * java.sql.Date and java.util.Date share the date format, and null falls back to text.
     */
    private String getStyleForFieldValue(Object value) {
        if (value == null) {
            return STYLE_FIELD_VAL_STR;
        }
        if ((value instanceof Short) || (value instanceof Integer) || (value instanceof Long) || (value instanceof BigInteger)) {
            return STYLE_FIELD_VAL_NUMBER;
        }
        if ((value instanceof Float) || (value instanceof Double) || (value instanceof BigDecimal)) {
            return STYLE_FIELD_VAL_NUMBER_DEC_2;
        }
        if ((value instanceof Date) || (value instanceof java.util.Date)) {
            return STYLE_FIELD_VAL_DATE_DD_MM_YYYY;
        }
        return STYLE_FIELD_VAL_STR;
    }

    /**
     * Lays out one column per first-row key across both bands, each maxWidth / count wide by
     * integer division: 555 over 4 keys gives 138, so x = 0, 138, 276, 414, leaving 3 pixels
     * unused.
     */
    private void addFieldsToBand(String bandName, Element root, List<Map> data, int maxWidth) {
        if ((data == null) || (data.isEmpty())) {
            return;
        }
        int x = 0;
        int y = 0;
        Map m = data.get(0);
        int width = maxWidth / m.size();

        Element detail = root.getChild(BAND_NAME_DETAIL, root.getNamespace());
        Element bandDetail = detail.getChild("band", root.getNamespace());
        // Requires a columnHeader element with a band child in the template.
        Element columnReader = root.getChild(BAND_NAME_COLUMN_HEADER, root.getNamespace());
        Element bandColumnReader = columnReader.getChild("band", root.getNamespace());
        // Detail cells start below the subreports stacked at the top of the detail band.
        int detailY = bandDetail.getChildren("subreport", root.getNamespace()).size() * HEIGHT_FIELD;

        boolean isBIObjectos = dataResult.getBusinessIntelligence().getTipoBI().shortValue() == EnumConstBITipoGeracao.TIPO_GERACAO_BI_OBJETOS.getValue();

        Set keys = m.keySet();
        for (Object key : keys) {
            Object found = m.get(key);
            if ((key != null) && isBIObjectos) {
                getKeyField(key.toString());
            }
            addFieldValue(bandColumnReader, key, x, y, HEIGHT_FIELD, width, getStyleForFieldLabel(found), TYPE_LABEL);
            addFieldValue(bandDetail, key, x, detailY, HEIGHT_FIELD, width, getStyleForFieldValue(found), TYPE_FIELD);
            x += width;
        }
        // Header cells sit on y = 0, so the header band becomes 14 + 5 = 19 high; the detail band
        // also holds the subreports above its cells.
        bandDetail.setAttribute("height", String.valueOf(detailY + HEIGHT_FIELD + 5));
        bandColumnReader.setAttribute("height", String.valueOf(y + HEIGHT_FIELD + 5));
    }

    /**
     * Returns the first file whose arquivoPrincipal is 1, or null when none is.
     */
    private BusinessIntelligenceFiles findForMain(List<BusinessIntelligenceFiles> files) {
        Optional<BusinessIntelligenceFiles> found = files.stream().filter(item -> {
            return item.getArquivoPrincipal().shortValue() == 1;
        }).findFirst();
        return found.isPresent() ? found.get() : null;
    }

    /**
     * Writes the stored JRXML bytes to parent/name.jrxml, replacing any existing file, so the
     * stored source can be read back as a normal file.
     */
    private File toFile(File parentFile, BusinessIntelligenceFiles b) throws IOException {
        File f = new File(parentFile.getAbsolutePath() + File.separator + b.getNome() + ".jrxml");
        FileOutputStream fout = new FileOutputStream(f);
        fout.write(b.getSourceJrxml());
        fout.flush();
        fout.close();
        return f;
    }

    /**
     * First file whose name equals the key ignoring case, so a subreport key picks up a stored
     * layout of the same name.
     */
    private BusinessIntelligenceFiles findForName(List<BusinessIntelligenceFiles> files, String key) {
        Optional<BusinessIntelligenceFiles> found = files.stream().filter(item -> {
            return item.getNome().equalsIgnoreCase(key);
        }).findFirst();
        return found.isPresent() ? found.get() : null;
    }

    /**
     * Maps a column description to the attribute of the matching selected node, ignoring case, and
     * returns the key itself when no node matches or the key is null.
     */
    private String getKeyField(String key) {
        if (key == null) {
            return key;
        }
        for (CheckNodeBI checkNodeBI : dataResult.getBusinessIntelligence().getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosSelecao()) {
            if (checkNodeBI.getDescricao().equalsIgnoreCase(key.toString())) {
                return checkNodeBI.getAtributo();
            }
        }
        return key;
    }

    /**
     * Checks only parameter children, matching the name attribute exactly.
     */
    private boolean isExistParam(String paramName, Element root) {
        List<Element> els = root.getChildren("parameter", root.getNamespace());
        return els.stream().filter(i -> {
            return ToolMethods.isEquals(i.getAttributeValue("name"), paramName);
        }).findFirst().isPresent();
    }
}
