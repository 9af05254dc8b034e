/*
 * Reads a data file through its mapping and hands the resulting objects to a listener for
 * validation and saving. The mapping root decides the mode. In entity mode, each record becomes a
 * ModelObject tree, built from spreadsheet cells or by AuxImportarBIXML, and is then turned into a
 * populated entity by reflection, after a database search when the action asks for one. In map
 * mode, each record is flattened into tag-to-value entries plus its number. Every record is built
 * before the listener runs, so a record that fails to build stops the import before beforeSave is
 * called.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementortools.tools.converter.CompRestrictionsFactory;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import mentor.dao.BaseDAO;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.DefaultListenerImportacaoBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ImportacaoBIListener;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ParametroImportacao;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Restrictions;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Importa um arquivo de dados (planilha xls ou XML) pelo arquivo de mapeamento de AuxGerarMapaXML.
 * Cada registro vira a entidade do mapeamento (pesquisada, criada ou pesquisada e criada, conforme a
 * acao do registro) ou, nos mapeamentos de array de objetos, um mapa tag -> valor com EXCEL_ROW; a
 * lista vai ao listener, que valida (beforeSave) e salva (onSave).
 */
class AuxImportarBI {

    /**
     * Actions 0 and 3 involve a database search; every other action, 1 by default, just creates a
     * new instance.
     */
    private static final short PESQUISAR = 0;
    private static final short PESQUISAR_OU_CRIAR = 3;

    /**
     * linhaInicial e linhaFinal sao numeros de linha da planilha (a partir de 1) ou de registro no
     * XML; sem linha inicial a planilha comeca na 2 (a 1 e o cabecalho). Um modelo com salto le
     * uma linha a cada salto linhas da planilha. Com usarFormatacaoExcel os valores chegam como o
     * texto mostrado pelo Excel; sem, como numero, data ou texto.
     */
    static void importarBI(String dados, String mapa, Integer linhaInicial, Integer linhaFinal, ImportacaoBIListener listener,
            List<ParametroImportacao> parametros, Empresa empresa, Boolean usarFormatacaoExcel) throws ExceptionService {
        Element mapeamento = lerMapa(mapa);
        Element objeto = mapeamento.getChild(ConstantsTagXML.TAG_OBJECT);
        if (objeto == null) {
            throw new ExceptionService("O arquivo de mapeamento não tem o elemento " + ConstantsTagXML.TAG_OBJECT + ".");
        }
        // Only an explicit 0 selects map mode; a missing attribute means entity mode.
        boolean entidade = !"0".equals(mapeamento.getAttributeValue(ConstantsTagXML.ATT_IS_ENTITY));
        boolean formatado = Boolean.TRUE.equals(usarFormatacaoExcel);
        List<Object> objetos = new ArrayList<>();
        // The file type is chosen by the .xls extension, in any letter case; every other name is
        // read as XML.
        if (dados.toLowerCase().endsWith(".xls")) {
            lerPlanilha(dados, objeto, linhaInicial, linhaFinal, entidade, formatado, objetos);
        } else {
            List modelos;
            try {
                modelos = new AuxImportarBIXML().processFile(mapeamento, dados);
            } catch (JDOMException | IOException ex) {
                throw new ExceptionService("Erro ao ler o arquivo " + dados + ": " + ex.getMessage(), ex);
            }
            int inicio = linhaInicial != null ? linhaInicial : 1;
            // XML records are numbered from 1, and the end is clipped to the record count.
            // Example: 10 records with start 3 and end 20 read records 3 to 10.
            int fim = linhaFinal != null ? Math.min(linhaFinal, modelos.size()) : modelos.size();
            for (int i = inicio; i <= fim; i++) {
                ModelObject m = (ModelObject) modelos.get(i - 1);
                objetos.add(entidade ? toEntidade(m, i) : toMapa(m, i));
            }
        }
        // Without a listener, DefaultListenerImportacaoBI receives the list.
        if (listener == null) {
            listener = new DefaultListenerImportacaoBI();
        }
        try {
            // beforeSave runs before onSave; a null parameter list is replaced by an empty one,
            // and an ExceptionImportacaoBI from the listener is rethrown as ExceptionService with
            // its message.
            listener.beforeSave(objetos, empresa);
            listener.onSave(objetos, parametros != null ? parametros : new ArrayList<>(), empresa);
        } catch (ExceptionImportacaoBI ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // Errors the listener collected without throwing are reported together, once onSave has
        // returned.
        if (listener.getErros().length() > 0) {
            throw new ExceptionService(listener.getErros().toString());
        }
    }

    private static Element lerMapa(String mapa) throws ExceptionService {
        SAXBuilder builder = new SAXBuilder();
        // The parser is set not to resolve external entities and not to load external DTDs while
        // it reads the mapping.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        try {
            return builder.build(new File(mapa)).getRootElement();
        } catch (JDOMException | IOException ex) {
            throw new ExceptionService("Erro ao ler o arquivo de mapeamento " + mapa + ": " + ex.getMessage(), ex);
        }
    }

    private static void lerPlanilha(String dados, Element objeto, Integer linhaInicial, Integer linhaFinal, boolean entidade,
            boolean formatado, List<Object> objetos) throws ExceptionService {
        try (InputStream in = new FileInputStream(dados); HSSFWorkbook planilha = new HSSFWorkbook(in)) {
            // Only the first sheet is read.
            Sheet folha = planilha.getSheetAt(0);
            int inicio = linhaInicial != null ? linhaInicial : 2;
            // Row numbers here are 1-based while POI is 0-based, so the default end is the last
            // row index plus one: a sheet whose last index is 10 ends at row 11.
            int fim = linhaFinal != null ? linhaFinal : folha.getLastRowNum() + 1;
            String salto = objeto.getAttributeValue(AuxGerarMapaXML.ATT_SALTO);
            // A salto below 1 becomes 1. Example: start 2 with salto 3 reads rows 2, 5, 8 and so
            // on.
            int passo = salto != null ? Math.max(Integer.parseInt(salto), 1) : 1;
            for (int nr = inicio; nr <= fim; nr += passo) {
                Row row = folha.getRow(nr - 1);
                // Missing and blank rows are skipped without stopping the loop, so the numbering
                // keeps matching the sheet.
                if (row == null || linhaVazia(row)) {
                    continue;
                }
                if (entidade) {
                    ModelObject m = new ModelObject();
                    m.setClasse(objeto.getAttributeValue(ConstantsTagXML.ATT_CLASS));
                    m.setType(Short.valueOf(objeto.getAttributeValue(ConstantsTagXML.ATT_TYPE)));
                    putCamposExcel(m, objeto, row, formatado);
                    objetos.add(toEntidade(m, nr));
                } else {
                    Map<String, Object> mapa = new LinkedHashMap<>();
                    putValoresExcel(mapa, objeto, row, formatado);
                    // EXCEL_ROW holds the 1-based sheet row of the record.
                    mapa.put("EXCEL_ROW", nr);
                    objetos.add(mapa);
                }
            }
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao ler a planilha " + dados + ": " + ex.getMessage(), ex);
        }
    }

    private static boolean linhaVazia(Row row) {
        for (Cell cell : row) {
            // A row counts as empty only when every cell is blank or formats to whitespace.
            if (cell.getCellType() != CellType.BLANK && !new DataFormatter().formatCellValue(cell).trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static void putCamposExcel(ModelObject m, Element base, Row row, boolean formatado) {
        // The ModelObject tree is built in mapping order: the condition element becomes the search
        // conditions, entity elements recurse into a child object, and every other element reads
        // its value from its column.
        for (Element el : base.getChildren()) {
            if (el.getName().equals(ConstantsTagXML.TAG_CONDICTION)) {
                m.setWhereField(getCondicoesExcel(m, el.getChildren(), row, formatado));
                continue;
            }
            ModelObject campo = new ModelObject();
            campo.setName(el.getName());
            campo.setClasse(el.getAttributeValue(ConstantsTagXML.ATT_CLASS));
            campo.setFullPath(el.getAttributeValue(ConstantsTagXML.ATT_PATH));
            // The type attribute must be a number; the mapping writer always writes one.
            campo.setType(Short.valueOf(el.getAttributeValue(ConstantsTagXML.ATT_TYPE)));
            if ("1".equals(el.getAttributeValue(ConstantsTagXML.ATT_IS_ENTITY))) {
                putCamposExcel(campo, el, row, formatado);
            } else {
                campo.setValue(getTexto(getCelula(row, el), formatado));
            }
            m.getFields().add(campo);
        }
    }

    private static List<ModelObject.WhereField> getCondicoesExcel(ModelObject m, List<Element> condicoes, Row row, boolean formatado) {
        List<ModelObject.WhereField> wheres = new ArrayList<>();
        for (Element el : condicoes) {
            ModelObject.WhereField w = m.new WhereField();
            w.setOpcao(Short.valueOf(el.getAttributeValue(ConstantsTagXML.ATT_OPTION)));
            // A group recurses into its children with the same row. A leaf takes its fixed value
            // when isFixValue is 1, and otherwise the text of its own column.
            if (w.getOpcao() == 0 || w.getOpcao() == 1) {
                w.setWhereField(getCondicoesExcel(m, el.getChildren(), row, formatado));
            } else {
                w.setAtributo(el.getAttributeValue(ConstantsTagXML.ATT_ATTRIBUTE));
                w.setClasse(el.getAttributeValue(ConstantsTagXML.ATT_CLASS));
                w.setFullPathAtributo(el.getAttributeValue(ConstantsTagXML.ATT_PATH));
                w.setOperacao(Short.valueOf(el.getAttributeValue(ConstantsTagXML.ATT_OPERATION)));
                if ("1".equals(el.getAttributeValue(ConstantsTagXML.ATT_IS_FIX_VALUE))) {
                    w.setParametro1(el.getAttributeValue(ConstantsTagXML.ATT_FIX_VALUE));
                } else {
                    w.setParametro1(getTexto(getCelula(row, el), formatado));
                }
            }
            wheres.add(w);
        }
        return wheres;
    }

    /**
     * Nos mapeamentos de array de objetos os campos das entidades aninhadas entram no mesmo mapa,
     * cada um pela sua tag.
     */
    private static void putValoresExcel(Map<String, Object> mapa, Element base, Row row, boolean formatado) {
        for (Element el : base.getChildren()) {
            // Conditions have no place in map mode and are skipped; a nested tag with the same
            // name as an earlier one replaces that earlier value.
            if (el.getName().equals(ConstantsTagXML.TAG_CONDICTION)) {
                continue;
            }
            if ("1".equals(el.getAttributeValue(ConstantsTagXML.ATT_IS_ENTITY))) {
                putValoresExcel(mapa, el, row, formatado);
            } else {
                Cell cell = getCelula(row, el);
                mapa.put(el.getName(), formatado ? getTexto(cell, true) : getValor(cell));
            }
        }
    }

    private static Cell getCelula(Row row, Element el) {
        String coluna = el.getAttributeValue(ConstantsTagXML.ATT_NR_COLUNA_EXCEL);
        // A missing or non-positive column number means the field has no cell and so gets null;
        // the 1-based number is shifted for POI, so column 3 reads cell index 2.
        if (coluna == null || Integer.parseInt(coluna) <= 0) {
            return null;
        }
        return row.getCell(Integer.parseInt(coluna) - 1);
    }

    private static Object getValor(Cell cell) {
        if (cell == null) {
            return null;
        }
        // A formula cell is read by the type of its cached result, so no formula is evaluated
        // here.
        CellType tipo = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        switch (tipo) {
            case NUMERIC:
                // Numbers in a date format come back as Date, and all other numbers as Double.
                return DateUtil.isCellDateFormatted(cell) ? cell.getDateCellValue() : cell.getNumericCellValue();
            case STRING:
                String texto = cell.getStringCellValue();
                // Blank text counts as no value.
                return texto.trim().isEmpty() ? null : texto;
            case BOOLEAN:
                return cell.getBooleanCellValue();
            default:
                return null;
        }
    }

    private static String getTexto(Cell cell, boolean formatado) {
        if (cell == null) {
            return null;
        }
        if (formatado) {
            String texto = new DataFormatter().formatCellValue(cell);
            return texto.trim().isEmpty() ? null : texto;
        }
        // Unformatted reading goes through getValor: dates become text through ToolDate.dateToStr
        // and numbers through AuxExportarBIXML.formatar, so 3.0 becomes 3 and 2.5 stays 2.5.
        Object valor = getValor(cell);
        if (valor instanceof java.util.Date) {
            return ToolDate.dateToStr((java.util.Date) valor);
        }
        return valor != null ? AuxExportarBIXML.formatar(valor) : null;
    }

    private static Map<String, Object> toMapa(ModelObject m, int nr) {
        Map<String, Object> mapa = new LinkedHashMap<>();
        putValores(mapa, m);
        // For XML records, EXCEL_ROW holds the record number, not a sheet row.
        mapa.put("EXCEL_ROW", nr);
        return mapa;
    }

    private static void putValores(Map<String, Object> mapa, ModelObject m) {
        for (ModelObject campo : m.getFields()) {
            // A field without children is a value; a field with children is a nested entity, whose
            // values are flattened into the same map.
            if (campo.getFields().isEmpty()) {
                mapa.put(campo.getName(), campo.getValue());
            } else {
                putValores(mapa, campo);
            }
        }
    }

    /**
     * Acao 0 so pesquisa o registro (e ele e obrigatorio); 3 pesquisa e cria quando nao acha; as
     * demais criam. Registros criados ou achados pela acao 3 recebem os valores dos campos.
     */
    private static Object toEntidade(ModelObject m, int nr) throws ExceptionService {
        try {
            return montarEntidade(m);
        } catch (ExceptionService ex) {
            // Messages are prefixed with the row or record number, and reflection and runtime
            // failures are wrapped the same way.
            throw new ExceptionService("Linha/registro " + nr + ": " + ex.getMessage(), ex);
        } catch (ReflectiveOperationException | RuntimeException ex) {
            throw new ExceptionService("Linha/registro " + nr + ": erro ao montar " + m.getClasse() + ": " + ex, ex);
        }
    }

    private static Object montarEntidade(ModelObject m) throws ExceptionService, ReflectiveOperationException {
        Class classe = Class.forName(m.getClasse());
        // Example: action 0 with a match returns that entity without touching its fields, and
        // fails when there is no match; action 3 takes the match or a new instance and then sets
        // every field on it.
        short tipo = m.getType() != null ? m.getType() : 1;
        Object entidade = null;
        if (tipo == PESQUISAR || tipo == PESQUISAR_OU_CRIAR) {
            entidade = pesquisar(classe, m.getWhereField());
            if (tipo == PESQUISAR) {
                if (entidade == null) {
                    throw new ExceptionService("Registro de " + classe.getSimpleName() + " não encontrado pelas condições informadas.");
                }
                return entidade;
            }
        }
        if (entidade == null) {
            // A new instance needs a public no-argument constructor; without one, a
            // ReflectiveOperationException reaches toEntidade.
            entidade = classe.getDeclaredConstructor().newInstance();
        }
        for (ModelObject campo : m.getFields()) {
            Method setter = getSetter(classe, atributo(campo));
            Object valor;
            // A field with neither children nor conditions is a plain value, converted to the
            // setter's parameter type; otherwise it is built as its own entity, which may itself
            // be searched, and that result is passed to the setter.
            if (campo.getFields().isEmpty() && campo.getWhereField().isEmpty()) {
                valor = converter(campo.getValue(), setter.getParameterTypes()[0]);
            } else {
                valor = montarEntidade(campo);
            }
            setter.invoke(entidade, valor);
        }
        return entidade;
    }

    private static String atributo(ModelObject campo) {
        String path = campo.getFullPath();
        // The setter name comes from the last segment of the path. Example: pessoa.endereco.cep
        // gives cep.
        return path.contains(".") ? path.substring(path.lastIndexOf('.') + 1) : path;
    }

    private static Method getSetter(Class classe, String atributo) throws ExceptionService {
        String nome = "set" + atributo.substring(0, 1).toUpperCase() + atributo.substring(1);
        // The first public one-parameter method with that name is used; when setters are
        // overloaded, the choice follows the order in which getMethods returns them, and that
        // order is not fixed.
        for (Method met : classe.getMethods()) {
            if (met.getName().equals(nome) && met.getParameterCount() == 1) {
                return met;
            }
        }
        throw new ExceptionService("Atributo " + atributo + " não encontrado em " + classe.getSimpleName());
    }

    private static Object converter(String valor, Class tipo) {
        // Blank text sets null.
        if (valor == null || valor.trim().isEmpty()) {
            return null;
        }
        if (tipo == Boolean.class || tipo == boolean.class) {
            // Booleans accept 1, or true in any letter case; any other text gives false.
            return "1".equals(valor.trim()) || Boolean.parseBoolean(valor.trim());
        }
        Object convertido = CompRestrictionsFactory.getRestrictions(tipo).convertStrNativeValue(valor);
        // When the converted value is a Date and the target type is Timestamp, it is rebuilt as a
        // Timestamp from its time, so the setter accepts it.
        if (convertido instanceof java.util.Date && tipo == java.sql.Timestamp.class) {
            return new java.sql.Timestamp(((java.util.Date) convertido).getTime());
        }
        return convertido;
    }

    private static Object pesquisar(Class classe, List<ModelObject.WhereField> condicoes) throws ClassNotFoundException {
        // No conditions means no search: action 0 then fails as not found, and action 3 creates a
        // new instance.
        if (condicoes.isEmpty()) {
            return null;
        }
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(classe, "aux_0");
        List<String> aliases = new ArrayList<>();
        for (ModelObject.WhereField w : condicoes) {
            // Top-level conditions added to the Criteria are combined with AND, and the alias list
            // is shared so that each join is created only once per query.
            c.add(getCriterion(w, c, aliases));
        }
        // Only the first match is used when several rows satisfy the conditions.
        c.setMaxResults(1);
        List result = c.list();
        return result.isEmpty() ? null : result.get(0);
    }

    private static Criterion getCriterion(ModelObject.WhereField w, Criteria c, List<String> aliases) throws ClassNotFoundException {
        if (w.getOpcao() == 0 || w.getOpcao() == 1) {
            Junction j = w.getOpcao() == 1 ? Restrictions.disjunction() : Restrictions.conjunction();
            for (ModelObject.WhereField filho : w.getWhereField()) {
                j.add(getCriterion(filho, c, aliases));
            }
            return j;
        }
        String ultimo = "aux_0";
        if (w.getFullPathAtributo() != null) {
            StringTokenizer sk = new StringTokenizer(w.getFullPathAtributo(), ".");
            while (sk.hasMoreTokens()) {
                String token = sk.nextToken();
                // Each path step joins from the previous alias, and the new alias is that alias
                // plus the absolute hash of the segment. Example: path pessoa.endereco first
                // creates aux_0 plus the hash of pessoa, then that alias plus the hash of
                // endereco, and the condition applies to the last alias.
                String alias = ultimo + Math.abs(token.hashCode());
                if (!aliases.contains(alias)) {
                    c.createAlias(ultimo + "." + token, alias);
                    aliases.add(alias);
                }
                ultimo = alias;
            }
        }
        // The text value is converted using the condition's own class, and the operation code
        // selects the comparison that BaseDAO.GENERIC_DAO.getExpression builds.
        Object valor = CompRestrictionsFactory.getRestrictions(Class.forName(w.getClasse())).convertStrNativeValue(w.getParametro1());
        return BaseDAO.GENERIC_DAO.getExpression(ultimo + "." + w.getAtributo(), valor, null, w.getOperacao());
    }
}
