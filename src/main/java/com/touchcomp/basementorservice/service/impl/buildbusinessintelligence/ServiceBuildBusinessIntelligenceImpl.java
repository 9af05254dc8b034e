/*
 * Every entry point ends in gerar. gerarBI loads the stored BI by the detail's identifier,
 * gerarBITests takes a BI object directly, and the gerarConverterFormatoImpBI overloads add
 * conversion to a printed output. gerar merges the parameter sources into one DataParamsBI, picks
 * a generator from the BI's type and returns a DataResultBI holding the rows, the BI and those
 * parameters; converter then reads all three to compile and fill the report. The only instance
 * state is compDynamicParams, every database access uses the session that getSession fetches, and
 * failures surface as ExceptionBuildBI.
 */
package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.businessintelligence.EnumConstBITipoGeracao;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntConsSQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.OrderNodeBI;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.businessintelligence.CompDynamicParams;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParameter;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet.DTODadoAdicional;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.persistence.Entity;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionExportRelatorio;
import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.util.JRSaver;
import net.sf.jasperreports.engine.util.LocalJasperReportsContext;
import net.sf.jasperreports.engine.util.SimpleFileResolver;
import org.hibernate.Session;
import org.hibernate.query.Query;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Service;

/**
 * Builds a business intelligence: gathers its parameters (the session values, the records of its
 * additional data and the caller's values), produces its rows by its kind (code class, HQL or SQL
 * queries, or the query its object model describes) and fills its main report with them.
 */
@Service
public class ServiceBuildBusinessIntelligenceImpl {

    /**
     * Key under which the list of condition descriptions reaches the report; only object-model BIs
     * fill it, and the others get an empty list.
     */
    private static final String PARAMETROS_IMPRESSAO = "PARAMETROS_IMPRESSAO";
    /**
     * Report parameter holding the temporary folder path, ending in a separator so a report can
     * append a subreport file name.
     */
    private static final String SUBREPORT_DIR = "SUBREPORT_DIR";
    /**
     * Values of a where node's opcao: 0 joins its children with and, 1 with or; any other value
     * makes the node a single comparison.
     */
    private static final short GRUPO_E = 0;
    private static final short GRUPO_OU = 1;
    /**
     * Order node option for descending; any other value, null included, sorts ascending.
     */
    private static final short ORDEM_DESC = 1;
    /**
     * Depth bound for recursive queries: the top call is level 0 and self-calls stop once a level
     * reaches 20, so a recursive query runs at most 21 levels deep.
     */
    private static final int MAX_NIVEL_RECURSIVO = 20;

    /**
     * Resolves condition parameters written as dynamic expressions.
     */
    private final CompDynamicParams compDynamicParams;

    public ServiceBuildBusinessIntelligenceImpl(CompDynamicParams compDynamicParams) {
        this.compDynamicParams = compDynamicParams;
    }

    /**
     * Uses the detail's identifier to load the stored BI, and the detail's system type.
     */
    public DataResultBI gerarBI(DTOBusinessIntelligenceDet det, BusinessIntelligencePref perfil, Map<String, Object> repo) throws ExceptionBuildBI {
        return gerarBITests(getBI(det), det, perfil, repo, det.getTipoSistema());
    }

    /** Runs the BI given, with the values of the detail (the BI need not be the stored one). */
    public DataResultBI gerarBITests(BusinessIntelligence bi, DTOBusinessIntelligenceDet det, BusinessIntelligencePref perfil, Map<String, Object> repo,
            EnumConstTipoSistema tipoSistema) throws ExceptionBuildBI {
        // The preference is checked before any parameter is gathered or any query run.
        checkPerfil(bi, perfil);
        DataParamsBIUser user = DataParamsBIUser.newInst();
        // The caller's values become the user's extra values, which gerar puts after the
        // additional-data records, so they override a record stored under the same key.
        for (Map.Entry<String, Object> e : det.getParametros().entrySet()) {
            user.setItOutros(e.getKey(), e.getValue());
        }
        List<String[]> dados = new ArrayList<>();
        // The detail's additional data replace the BI's own completely; the BI's list is used only
        // when the detail sends none.
        if (det.getDadosAdicionais().isEmpty()) {
            dados = getDadosAdicionais(bi);
        } else {
            for (DTODadoAdicional d : det.getDadosAdicionais()) {
                dados.add(new String[]{d.getClasseParametro(), d.getValorParametro()});
            }
        }
        return gerar(bi, dados, tipoSistema, repo, user);
    }

    public DataOutputBI gerarConverterFormatoImpBI(DTOBusinessIntelligenceDet det, BusinessIntelligencePref perfil, Map<String, Object> repo) throws ExceptionBuildBI {
        // The detail's selected format decides the output.
        return converter(gerarBI(det, perfil, repo), det.getFormatoSelecionado());
    }

    public DataOutputBI gerarConverterFormatoImpBI(BusinessIntelligence bi, ConstEnumFormImprBI formato, EnumConstTipoSistema tipoSistema, Map<String, Object> repo) throws ExceptionBuildBI {
        // No extra user values are passed.
        return gerarConverterFormatoImpBI(bi, formato, tipoSistema, repo, null);
    }

    public DataOutputBI gerarConverterFormatoImpBI(BusinessIntelligence bi, ConstEnumFormImprBI formato, EnumConstTipoSistema tipoSistema, Map<String, Object> repo,
            DataParamsBIUser outros) throws ExceptionBuildBI {
        if (bi == null) {
            throw new ExceptionBuildBI("Informe o BI a ser gerado.");
        }
        // Uses the BI's stored additional data, never a caller's list.
        return converter(gerar(bi, getDadosAdicionais(bi), tipoSistema, repo, outros), formato);
    }

    private BusinessIntelligence getBI(DTOBusinessIntelligenceDet det) throws ExceptionBuildBI {
        // A null identifier skips the lookup, so it and a missing record end in the same error.
        BusinessIntelligence bi = det.getIdentificador() == null ? null : getSession().get(BusinessIntelligence.class, det.getIdentificador());
        if (bi == null) {
            throw new ExceptionBuildBI("BI " + det.getIdentificador() + " nao encontrado.");
        }
        return bi;
    }

    private void checkPerfil(BusinessIntelligence bi, BusinessIntelligencePref perfil) throws ExceptionBuildBI {
        // Checked only when a preference naming a BI is given and the BI has an identifier; an
        // unsaved BI passes.
        if (perfil != null && perfil.getBusinessIntelligence() != null && bi.getIdentificador() != null
                && !bi.getIdentificador().equals(perfil.getBusinessIntelligence().getIdentificador())) {
            throw new ExceptionBuildBI("A preferencia " + perfil.getDescricao() + " nao pertence ao BI " + bi.getDescricao() + ".");
        }
    }

    private List<String[]> getDadosAdicionais(BusinessIntelligence bi) {
        List<String[]> ret = new ArrayList<>();
        for (DadoAdicionalBI d : bi.getDadosAdicionalBI()) {
            ret.add(new String[]{d.getClasseParametro(), d.getValorParametro()});
        }
        return ret;
    }

    private DataResultBI gerar(BusinessIntelligence bi, List<String[]> dadosAdicionais, EnumConstTipoSistema tipoSistema, Map<String, Object> repo,
            DataParamsBIUser outros) throws ExceptionBuildBI {
        DataParamsBI params = new DataParamsBI();
        if (repo != null) {
            // Later puts win: repo first, then tipoSistema, then additional-data records, then the
            // extra values. For example, a repo entry titulo and an additional Titulo record both
            // use the key titulo, and the record is kept.
            params.getParams().putAll(repo);
        }
        params.getParams().put("tipoSistema", tipoSistema);
        for (String[] d : dadosAdicionais) {
            putDadoAdicional(params, d[0], d[1]);
        }
        if (outros != null) {
            for (DataParameter p : outros.getParamsDadosOutros()) {
                params.getParams().put(p.getNome(), p.getValor());
            }
        }
        // Filled only by the object-model generator, with one line per compared condition.
        List<String> descricaoParams = new ArrayList<>();
        List<Map> data;
        EnumConstBITipoGeracao tipo = getTipo(bi);
        switch (tipo) {
            case TIPO_GERACAO_BI_CODIGO_JAVA:
                data = gerarCodigo(bi, params);
                break;
            case TIPO_GERACAO_BI_HIBERNATE:
                data = gerarConsultas(toConsulta(bi.getBusinessIntConsHQL()), params, false);
                break;
            case TIPO_GERACAO_BI_SQL:
                data = gerarConsultas(toConsulta(bi.getBusinessIntConsSQL()), params, true);
                break;
            default:
                // The default covers the object-model type and every enum value not listed above.
                data = gerarObjetos(bi, params, descricaoParams);
        }
        // Stored after the rows exist because the object-model generator fills the list while
        // building its conditions; the report receives it with the other parameters.
        params.getParams().put(PARAMETROS_IMPRESSAO, descricaoParams);
        DataResultBI result = new DataResultBI(data);
        result.setBusinessIntelligence(bi);
        result.setParameters(params);
        return result;
    }

    private EnumConstBITipoGeracao getTipo(BusinessIntelligence bi) {
        // tipoBI is matched to the enum value with the equal value; null or no match means an
        // object-model BI.
        if (bi.getTipoBI() != null) {
            for (EnumConstBITipoGeracao t : EnumConstBITipoGeracao.values()) {
                if (t.getValue() == bi.getTipoBI().shortValue()) {
                    return t;
                }
            }
        }
        return EnumConstBITipoGeracao.TIPO_GERACAO_BI_OBJETOS;
    }

    /** The record of the additional data, under its class name with a lower first letter. */
    private void putDadoAdicional(DataParamsBI params, String classe, String valor) throws ExceptionBuildBI {
        // Entries without class or value, or with a blank value, are skipped without error.
        if (classe == null || valor == null || valor.trim().isEmpty()) {
            return;
        }
        try {
            Class c = ToolReflections.toModelVOClass(classe);
            Object registro = getSession().get(c, Long.valueOf(valor.trim()));
            if (registro == null) {
                throw new ExceptionBuildBI("Registro " + valor + " de " + c.getSimpleName() + " nao encontrado.");
            }
            // The key is the simple class name with a lower-case first letter: a GrupoEmpresa
            // record goes under grupoEmpresa.
            params.getParams().put(Character.toLowerCase(c.getSimpleName().charAt(0)) + c.getSimpleName().substring(1), registro);
        } catch (ClassNotFoundException | NumberFormatException ex) {
            // An unknown class or a non-numeric identifier both end here.
            throw new ExceptionBuildBI("Dado adicional invalido: " + classe + " " + valor);
        }
    }

    private List<Map> gerarCodigo(BusinessIntelligence bi, DataParamsBI params) throws ExceptionBuildBI {
        if (bi.getClasseBICodigo() == null) {
            throw new ExceptionBuildBI("Informe a classe do BI " + bi.getDescricao() + ".");
        }
        BaseBICode code;
        try {
            // The class needs a no-argument constructor and must extend BaseBICode; otherwise the
            // failure becomes ExceptionBuildBI.
            code = (BaseBICode) Class.forName(bi.getClasseBICodigo()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException ex) {
            throw new ExceptionBuildBI("Classe do BI invalida: " + bi.getClasseBICodigo());
        }
        // Order matters: params are set before init and validation, and any validation message
        // aborts the run with all messages joined by newlines.
        code.setParams(params);
        code.init();
        code.isValidData(params);
        if (!code.getMensagensValidacao().isEmpty()) {
            throw new ExceptionBuildBI(String.join("\n", code.getMensagensValidacao()));
        }
        DataResultBI r = code.processData();
        // A null result or null data becomes an empty row list.
        return r == null || r.getData() == null ? new ArrayList<>() : r.getData();
    }

    /** A query of an HQL or SQL BI with the queries run for each of its rows. */
    private static class Consulta {

        /**
         * Key under which this query's rows are put on each row of the query above it, or on its
         * own rows when recursive.
         */
        private String nome;
        private String query;
        /**
         * True makes the query run again for each of its own rows.
         */
        private boolean recursivo;
        private final List<Consulta> filhas = new ArrayList<>();
    }

    private Consulta toConsulta(BusinessIntConsHQL c) {
        if (c == null) {
            return null;
        }
        Consulta ret = new Consulta();
        ret.nome = c.getNome();
        ret.query = c.getQuery();
        ret.recursivo = c.getRecursivo() != null && c.getRecursivo() == 1;
        // Children are converted depth-first, keeping their stored order.
        for (BusinessIntConsHQL f : c.getConsultasHQL()) {
            ret.filhas.add(toConsulta(f));
        }
        return ret;
    }

    private Consulta toConsulta(BusinessIntConsSQL c) {
        if (c == null) {
            return null;
        }
        Consulta ret = new Consulta();
        ret.nome = c.getNome();
        ret.query = c.getQuery();
        ret.recursivo = c.getRecursivo() != null && c.getRecursivo() == 1;
        for (BusinessIntConsSQL f : c.getConsultasSQL()) {
            ret.filhas.add(toConsulta(f));
        }
        return ret;
    }

    private List<Map> gerarConsultas(Consulta consulta, DataParamsBI params, boolean sql) throws ExceptionBuildBI {
        // Only the top query is checked for text here; child queries are not.
        if (consulta == null || consulta.query == null || consulta.query.trim().isEmpty()) {
            throw new ExceptionBuildBI("Informe a consulta do BI.");
        }
        // The BI's parameters are the values of the top level, which starts at 0.
        return executar(consulta, params.getParams(), sql, 0);
    }

    /**
     * Runs the query with the named parameters it uses (from the row of the query above, else
     * from the BI's values); each row gets, under each child query's name, the rows of that query.
     * A recursive query runs again for each of its own rows, down to MAX_NIVEL_RECURSIVO levels.
     */
    private List<Map> executar(Consulta consulta, Map<String, Object> valores, boolean sql, int nivel) throws ExceptionBuildBI {
        List<Map> rows;
        try {
            // Native SQL for SQL BIs, HQL otherwise; both share the binding below.
            Query q = sql ? getSession().createNativeQuery(consulta.query) : getSession().createQuery(consulta.query);
            // Only the named parameters the query declares are bound: a missing key aborts, a key
            // present with null is bound as null, and a Collection is bound as a list for in
            // (:name).
            for (String nome : q.getParameterMetadata().getNamedParameterNames()) {
                if (!valores.containsKey(nome)) {
                    throw new ExceptionBuildBI("Informe o parametro " + nome + " da consulta " + nvl(consulta.nome) + ".");
                }
                Object v = valores.get(nome);
                if (v instanceof Collection) {
                    q.setParameterList(nome, (Collection) v);
                } else {
                    q.setParameter(nome, v);
                }
            }
            String[] aliases = null;
            // Native rows become alias-to-value maps through the transformer; HQL rows are mapped
            // with the select's return aliases in toMap.
            if (sql) {
                q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            } else {
                aliases = q.getReturnAliases();
            }
            rows = new ArrayList<>();
            for (Object o : q.list()) {
                rows.add(toMap(o, aliases));
            }
        } catch (RuntimeException ex) {
            // Runtime failures of Hibernate or the database are reported with the query's name.
            throw new ExceptionBuildBI("Erro ao executar a consulta " + nvl(consulta.nome) + ": " + ex.getMessage());
        }
        for (Map row : rows) {
            // Each row's columns are laid over a copy of the inherited values, so children see the
            // parent's columns by name: with a BI parameter id of 5 and a parent column id of 9, a
            // child's :id receives 9.
            Map<String, Object> valoresLinha = new HashMap<>(valores);
            valoresLinha.putAll(row);
            for (Consulta filha : consulta.filhas) {
                // Child rows are stored in the row map itself, which toMap creates as a
                // LinkedHashMap.
                row.put(filha.nome, executar(filha, valoresLinha, sql, nivel + 1));
            }
            if (consulta.recursivo && nivel < MAX_NIVEL_RECURSIVO) {
                // A recursive query stores the rows of its next level under its own name.
                row.put(consulta.nome, executar(consulta, valoresLinha, sql, nivel + 1));
            }
        }
        return rows;
    }

    /** A row as a map: by its columns' aliases (column1, column2... for those without), or a single value as "objeto". */
    private static Map toMap(Object row, String[] aliases) {
        // LinkedHashMap keeps the columns in select order for the report.
        Map ret = new LinkedHashMap();
        if (row instanceof Map) {
            ret.putAll((Map) row);
        } else if (row instanceof Object[]) {
            Object[] r = (Object[]) row;
            for (int i = 0; i < r.length; i++) {
                // For select a.nome as nome, count(a), the keys are nome and column2, because the
                // count has only a numbered alias.
                ret.put(aliases != null && i < aliases.length && isAlias(aliases[i]) ? aliases[i] : "column" + (i + 1), r[i]);
            }
        } else {
            // A query returning one value per row stores it under its alias, or under objeto when
            // it has none.
            ret.put(aliases != null && aliases.length == 1 && isAlias(aliases[0]) ? aliases[0] : "objeto", row);
        }
        return ret;
    }

    /** A name given in the query (Hibernate numbers the columns without one). */
    private static boolean isAlias(String alias) {
        // A purely numeric alias such as 0 counts as none.
        return alias != null && !alias.matches("\\d+");
    }

    /**
     * The query of the object model: the checked attributes of the class (each under its path with
     * underscores, associations joined by left joins), the conditions of the where nodes (groups
     * joined by "and" or "or", leaves comparing an attribute with its parameters) and the order.
     */
    private List<Map> gerarObjetos(BusinessIntelligence bi, DataParamsBI params, List<String> descricaoParams) throws ExceptionBuildBI {
        // Both the objects link and its model class must be set.
        if (bi.getBusinessIntelligenceObjetos() == null || bi.getBusinessIntelligenceObjetos().getClasseModeloBI() == null) {
            throw new ExceptionBuildBI("Informe o modelo de objetos do BI " + bi.getDescricao() + ".");
        }
        ClasseModeloBI modelo = bi.getBusinessIntelligenceObjetos().getClasseModeloBI();
        // Resolving the model class fails here with ExceptionBuildBI when the class name is
        // unknown or null.
        QueryObjetos q = new QueryObjetos(modelo.getClasse());
        StringBuilder select = new StringBuilder();
        for (CheckNodeBI c : modelo.getNodosSelecao()) {
            String path = nvl(c.getFullPathAtributo()) + c.getAtributo();
            // With a stored path ending in a dot, cliente.pessoa. plus nome gives the path
            // cliente.pessoa.nome, selected as j1.nome under cliente_pessoa_nome after the joins
            // o.cliente j0 and j0.pessoa j1.
            select.append(select.length() == 0 ? "" : ", ").append(q.resolve(path, true)).append(" as ").append(path.replace('.', '_'));
        }
        // A model without checked attributes would produce an empty select.
        if (select.length() == 0) {
            throw new ExceptionBuildBI("Selecione os campos do BI " + bi.getDescricao() + ".");
        }
        StringBuilder where = new StringBuilder();
        for (WhereNodeBI w : modelo.getNodosCondicao()) {
            // Top-level conditions are joined with and; each one registers its values in q as it
            // is built.
            String cond = condicao(q, w, params.getParams(), descricaoParams);
            where.append(where.length() == 0 ? "" : " and ").append(cond);
        }
        StringBuilder order = new StringBuilder();
        for (OrderNodeBI o : modelo.getNodosOrdenacao()) {
            String path = nvl(o.getFullPathAtributo()) + o.getAtributo();
            // Ordering resolves without select mode, so an entity attribute sorts by the
            // association path itself rather than joining it.
            order.append(order.length() == 0 ? "" : ", ").append(q.resolve(path, false))
                    .append(o.getOpcao() != null && o.getOpcao() == ORDEM_DESC ? " desc" : " asc");
        }
        // Distinct applies only when the stored flag is 1.
        boolean distinct = bi.getBusinessIntelligenceObjetos().getUsarDistinct() != null && bi.getBusinessIntelligenceObjetos().getUsarDistinct() == 1;
        // new map makes each row a Map keyed by the select's as names; q.joins is read only after
        // select, where and order are built, because resolving those paths adds the joins.
        String hql = "select " + (distinct ? "distinct " : "") + "new map(" + select + ") from " + q.root.getSimpleName() + " o" + q.joins
                + (where.length() == 0 ? "" : " where " + where) + (order.length() == 0 ? "" : " order by " + order);
        try {
            Query query = getSession().createQuery(hql);
            // Values are bound under the names q.param gave them (p0, p1 and so on), in the order
            // the conditions were built.
            for (Map.Entry<String, Object> e : q.valores.entrySet()) {
                if (e.getValue() instanceof Collection) {
                    query.setParameterList(e.getKey(), (Collection) e.getValue());
                } else {
                    query.setParameter(e.getKey(), e.getValue());
                }
            }
            return query.list();
        } catch (RuntimeException ex) {
            throw new ExceptionBuildBI("Erro ao executar o BI " + bi.getDescricao() + ": " + ex.getMessage());
        }
    }

    private String condicao(QueryObjetos q, WhereNodeBI w, Map<String, Object> valores, List<String> descricaoParams) throws ExceptionBuildBI {
        // Group nodes recurse into their children: an and group of A and B gives (A and B), and an
        // empty group gives 1 = 1 so the parent condition stays valid.
        if (w.getOpcao() != null && (w.getOpcao() == GRUPO_E || w.getOpcao() == GRUPO_OU)) {
            StringBuilder sb = new StringBuilder();
            for (WhereNodeBI f : w.getFilhos()) {
                sb.append(sb.length() == 0 ? "" : (w.getOpcao() == GRUPO_E ? " and " : " or ")).append(condicao(q, f, valores, descricaoParams));
            }
            return sb.length() == 0 ? "1 = 1" : "(" + sb + ")";
        }
        String path = nvl(w.getFullPathAtributo()) + w.getAtributo();
        // An operation that EnumConstantsCriteria does not map, or null, is treated as equality.
        EnumConstantsCriteria criterio = EnumConstantsCriteria.valueOfByValue(w.getOperacao());
        if (criterio == null) {
            criterio = EnumConstantsCriteria.EQUAL;
        }
        Class tipo = q.tipo(path);
        String campo = q.resolve(path, false);
        // An entity attribute is compared through its identifier, with its parameter read as Long:
        // the path cliente becomes o.cliente.identificador.
        if (isEntidade(tipo)) {
            campo = campo + ".identificador";
            tipo = Long.class;
        }
        // Null and empty tests return before any parameter is read, so they need no values and add
        // no description line.
        switch (criterio) {
            case IS_NULL:
                return campo + " is null";
            case IS_NOT_NULL:
                return campo + " is not null";
            case EMPTY:
                // A collection attribute uses is empty on the collection path itself; any other
                // attribute falls back to is null.
                return Collection.class.isAssignableFrom(q.tipoDeclarado(path)) ? q.resolveColecao(path) + " is empty" : campo + " is null";
            default:
        }
        Object v1 = valor(w.getParametro1(), path, tipo, valores);
        // The description reads like valor: 10 - 20 for a between. For between, the second
        // parameter is resolved once here and again when bound, so an expression is evaluated
        // twice.
        descricaoParams.add(path + ": " + v1 + (criterio == EnumConstantsCriteria.BETWEEN ? " - " + valor(w.getParametro2(), path, tipo, valores) : ""));
        switch (criterio) {
            case NOT_EQUAL:
                return campo + " <> " + q.param(v1);
            case GREATER:
                return campo + " > " + q.param(v1);
            case LIKE:
                // Both sides are upper-cased and the value is wrapped in percent signs: ana
                // becomes %ANA% and matches anywhere in the text.
                return "upper(" + campo + ") like " + q.param("%" + String.valueOf(v1).toUpperCase() + "%");
            case LIKE_RIGHT:
                // Prefix match: ana becomes ANA%.
                return "upper(" + campo + ") like " + q.param(String.valueOf(v1).toUpperCase() + "%");
            case BETWEEN:
                return campo + " between " + q.param(v1) + " and " + q.param(valor(w.getParametro2(), path, tipo, valores));
            default:
                // Equality and every criterion not handled above end here.
                return campo + " = " + q.param(v1);
        }
    }

    /** The value of a condition: a dynamic expression resolved now, or the text read as the attribute's type. */
    private Object valor(String texto, String path, Class tipo, Map<String, Object> valores) throws ExceptionBuildBI {
        Object v;
        // An expression is evaluated with the attribute path and the current parameters; any other
        // text is used as written.
        if (compDynamicParams.isExpression(texto)) {
            try {
                v = compDynamicParams.getValue(texto, path, valores);
            } catch (ExceptionInvalidData ex) {
                throw new ExceptionBuildBI(ex.getMessage());
            }
            // An entity result is replaced by its identifier, matching the identificador
            // comparison that condicao builds for entity attributes.
            if (v != null && isEntidade(v.getClass())) {
                try {
                    v = ToolReflections.getIdValueFromVOModel(v);
                } catch (Exception ex) {
                    throw new ExceptionBuildBI("Valor invalido para " + path + ".");
                }
            }
        } else {
            v = texto;
        }
        // A null or blank value stops the BI instead of comparing with nothing.
        if (v == null || (v instanceof String && ((String) v).trim().isEmpty())) {
            throw new ExceptionBuildBI("Informe o valor do parametro " + path + ".");
        }
        return converter(v, tipo, path);
    }

    private Object converter(Object v, Class tipo, String path) throws ExceptionBuildBI {
        // Non-text values, such as expression results, and text for String attributes pass through
        // unchanged.
        if (!(v instanceof String) || tipo == String.class) {
            return v;
        }
        String s = ((String) v).trim();
        try {
            if (tipo == Long.class || tipo == long.class) {
                return Long.valueOf(s);
            } else if (tipo == Integer.class || tipo == int.class) {
                return Integer.valueOf(s);
            } else if (tipo == Short.class || tipo == short.class) {
                return Short.valueOf(s);
            } else if (tipo == Double.class || tipo == double.class) {
                // Decimal commas are accepted, so 12,5 becomes 12.5; thousands separators are not,
                // since 1.234,5 turns into 1.234.5 and fails.
                return Double.valueOf(s.replace(',', '.'));
            } else if (tipo == Float.class || tipo == float.class) {
                return Float.valueOf(s.replace(',', '.'));
            } else if (tipo == BigDecimal.class) {
                return new BigDecimal(s.replace(',', '.'));
            } else if (tipo == Boolean.class || tipo == boolean.class) {
                return Boolean.valueOf(s);
            } else if (Date.class.isAssignableFrom(tipo)) {
                // Text containing a hyphen is read as year-month-day, any other text as
                // day/month/year.
                return new SimpleDateFormat(s.contains("-") ? "yyyy-MM-dd" : "dd/MM/yyyy").parse(s);
            }
        } catch (NumberFormatException | ParseException ex) {
            throw new ExceptionBuildBI("Valor " + s + " invalido para " + path + ".");
        }
        // Types without a case here keep the trimmed text.
        return s;
    }

    private static boolean isEntidade(Class c) {
        // @Entity is not inherited by subclasses, so the superclasses are walked; a subclass of an
        // entity counts as one.
        for (Class k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            if (k.isAnnotationPresent(Entity.class)) {
                return true;
            }
        }
        return false;
    }

    /** The HQL of an object model being built: its joins (one alias per association path) and values. */
    private static class QueryObjetos {

        /**
         * Model class that the from clause and every attribute path start from.
         */
        private final Class root;
        /**
         * Join clauses, in the order their paths were first used.
         */
        private final StringBuilder joins = new StringBuilder();
        /**
         * Maps a path prefix such as cliente.pessoa. to its alias, here j1.
         */
        private final Map<String, String> aliases = new HashMap<>();
        /**
         * Named values in the order q.param registered them, for binding.
         */
        private final Map<String, Object> valores = new LinkedHashMap<>();

        QueryObjetos(String classe) throws ExceptionBuildBI {
            try {
                root = ToolReflections.toModelVOClass(classe);
            } catch (ClassNotFoundException | NullPointerException ex) {
                throw new ExceptionBuildBI("Classe do modelo do BI invalida: " + classe);
            }
        }

        String param(Object v) {
            // Names come from the count before the put, so they run p0, p1, p2 without repeats.
            String nome = "p" + valores.size();
            valores.put(nome, v);
            return ":" + nome;
        }

        /** The alias of the association path, joining each step once. */
        private String alias(String[] partes, int ate) {
            // Walks the first ate segments from the root alias o, adding a left join only for a
            // prefix not seen before; aliases are numbered by the map's size, so the first new
            // join is j0.
            String atual = "o";
            StringBuilder chave = new StringBuilder();
            for (int i = 0; i < ate; i++) {
                chave.append(partes[i]).append('.');
                String a = aliases.get(chave.toString());
                if (a == null) {
                    a = "j" + aliases.size();
                    joins.append(" left join ").append(atual).append('.').append(partes[i]).append(' ').append(a);
                    aliases.put(chave.toString(), a);
                }
                atual = a;
            }
            return atual;
        }

        /** The attribute on its joined association; a selected entity is joined and selected whole. */
        String resolve(String path, boolean select) throws ExceptionBuildBI {
            String[] partes = path.split("\\.");
            // A selected entity or collection is joined itself and its alias selected, so the row
            // holds the object; a collection yields one row per element.
            if (select && (isEntidade(tipo(path)) || Collection.class.isAssignableFrom(tipoDeclarado(path)))) {
                return alias(partes, partes.length);
            }
            // Otherwise the last segment is read on the alias of the path that owns it.
            return alias(partes, partes.length - 1) + "." + partes[partes.length - 1];
        }

        /**
         * Same text as resolve without select mode, but with no type lookup, for the is empty test
         * on a collection.
         */
        String resolveColecao(String path) {
            String[] partes = path.split("\\.");
            return alias(partes, partes.length - 1) + "." + partes[partes.length - 1];
        }

        /** The declared type of the attribute at the end of the path. */
        Class tipoDeclarado(String path) throws ExceptionBuildBI {
            // For a List<Item> attribute this gives List, while tipo gives Item.
            return campo(path).getType();
        }

        /** The type of the attribute at the end of the path; for a collection, that of its elements. */
        Class tipo(String path) throws ExceptionBuildBI {
            Field f = campo(path);
            return elemento(f);
        }

        /**
         * Each segment is looked up on the type reached so far, stepping into a collection's
         * element type, so a path can cross collections.
         */
        private Field campo(String path) throws ExceptionBuildBI {
            Class c = root;
            Field f = null;
            for (String p : path.split("\\.")) {
                f = c == null ? null : ToolReflections.getField(c, p);
                // An unknown segment fails with the whole path named.
                if (f == null) {
                    throw new ExceptionBuildBI("Atributo " + path + " nao existe em " + root.getSimpleName() + ".");
                }
                c = elemento(f);
            }
            return f;
        }

        private static Class elemento(Field f) {
            // A raw collection keeps its collection type; a wildcard or type-variable argument
            // gives Object.
            if (Collection.class.isAssignableFrom(f.getType()) && f.getGenericType() instanceof ParameterizedType) {
                Object arg = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                return arg instanceof Class ? (Class) arg : Object.class;
            }
            return f.getType();
        }
    }

    /**
     * Fills the BI's main report with its rows: every report file is compiled (or loaded) into one
     * folder, where the main one finds its subreports by name; a PDF is also written to a file.
     */
    private DataOutputBI converter(DataResultBI result, ConstEnumFormImprBI formato) throws ExceptionBuildBI {
        BusinessIntelligence bi = result.getBusinessIntelligence();
        List<BusinessIntelligenceFiles> files = bi.getBusinessIntelligenceFiles();
        BusinessIntelligenceFiles principal = null;
        for (BusinessIntelligenceFiles f : files) {
            // The file flagged 1 is the main one, and the last flagged wins when several are; a
            // single file is main even when unflagged.
            if ((f.getArquivoPrincipal() != null && f.getArquivoPrincipal() == 1) || (principal == null && files.size() == 1)) {
                principal = f;
            }
        }
        if (principal == null) {
            throw new ExceptionBuildBI("O BI " + bi.getDescricao() + " nao possui arquivo principal de relatorio.");
        }
        File dir = null;
        try {
            // One temporary folder per run, its name carrying the BI identifier.
            dir = Files.createTempDirectory("bi_" + bi.getIdentificador() + "_").toFile();
            LocalJasperReportsContext ctx = new LocalJasperReportsContext(DefaultJasperReportsContext.getInstance());
            // The local context resolves relative file names inside that folder, for compiling and
            // filling alike.
            ctx.setFileResolver(new SimpleFileResolver(dir));
            JasperReport main = null;
            for (BusinessIntelligenceFiles f : files) {
                JasperReport r = toReport(f, ctx);
                // Every file, the main one included, is written as name.jasper before filling, so
                // a subreport referenced by that name is found.
                JRSaver.saveObject(r, new File(dir, nomeArquivo(f) + ".jasper"));
                if (f == principal) {
                    main = r;
                }
            }
            // Merge order decides clashes: BI parameters, then images, then other parameters, and
            // SUBREPORT_DIR last.
            Map<String, Object> params = new HashMap<>(result.getParameters().getParams());
            params.putAll(result.getParameters().getParamsImagens());
            params.putAll(result.getParameters().getParameters().getParamsOutrosParametros());
            params.put(SUBREPORT_DIR, dir.getAbsolutePath() + File.separator);
            // Each row map is one record, its keys being the report's field names.
            JasperPrint print = JasperFillManager.getInstance(ctx).fill(main, params, new JRMapCollectionDataSource((Collection) result.getData()));
            DataOutputBI out = new DataOutputBI(print);
            // Only PDF writes a file; any other format returns just the filled print.
            if (formato == ConstEnumFormImprBI.PDF) {
                File pdf = new File(dir, nomeArquivo(principal) + ".pdf");
                JasperExportManager.getInstance(ctx).exportToPdfFile(print, pdf.getAbsolutePath());
                out.setFile(pdf);
            }
            return out;
        } catch (IOException | JRException | ExceptionExportRelatorio ex) {
            throw new ExceptionBuildBI("Erro ao gerar o relatorio do BI " + bi.getDescricao() + ": " + ex.getMessage());
        } finally {
            // Runs on success and failure alike; the PDF is kept so the returned file stays
            // readable.
            limparDiretorio(dir);
        }
    }

    private JasperReport toReport(BusinessIntelligenceFiles f, JasperReportsContext ctx) throws JRException, ExceptionBuildBI {
        // Precompiled bytes are preferred over the jrxml source when both exist.
        if (f.getSourceJasper() != null) {
            return (JasperReport) JRLoader.loadObject(new ByteArrayInputStream(f.getSourceJasper()));
        }
        if (f.getSourceJrxml() != null) {
            return JasperCompileManager.getInstance(ctx).compile(new ByteArrayInputStream(f.getSourceJrxml()));
        }
        throw new ExceptionBuildBI("O arquivo " + f.getNome() + " do BI nao possui fonte.");
    }

    private static String nomeArquivo(BusinessIntelligenceFiles f) {
        String nome = f.getNome() == null ? "relatorio" + f.getIdentificador() : f.getNome();
        // The text after the last dot is dropped: boleto.jrxml becomes boleto, and a.b.jasper
        // becomes a.b.
        return nome.contains(".") ? nome.substring(0, nome.lastIndexOf('.')) : nome;
    }

    /** Deletes the compiled files of the folder, keeping a returned PDF; the folder goes when left empty. */
    private static void limparDiretorio(File dir) {
        // A missing or unreadable folder lists as null and is left alone.
        File[] arquivos = dir == null ? null : dir.listFiles();
        if (arquivos == null) {
            return;
        }
        for (File a : arquivos) {
            if (!a.getName().endsWith(".pdf")) {
                a.delete();
            }
        }
        // Deleting the folder does nothing while the kept PDF is still in it.
        dir.delete();
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }

    private Session getSession() {
        // All lookups and queries here use the session that CoreBdUtil's instance returns.
        return CoreBdUtil.getInstance().getSession();
    }
}
