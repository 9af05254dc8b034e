/*
 * Builds a report that lists nodes and counts the records stored for each one's entity. init
 * copies the request parameters into the P_ fields, and the other methods read those fields, so
 * init has to run first. isValidData checks which parameters are required, based on the filter
 * flags. processData calls buildData, which queries Nodo rows filtered by module and resource and
 * then hands each one to addStats. addStats turns a node into a result map and, when the node
 * names an entity class, counts that entity's records with the optional date ranges applied.
 */
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.dao.builders.AuxCriteriaBuilder;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.persistence.Table;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Selection;

public class BIAnaliseRegistrosRecurso extends BaseBICode {

    private Integer P_FILTRAR_DATA_CADASTRO;
    private Date P_DATA_CADASTRO_INICIAL;
    private Date P_DATA_CADASTRO_FINAL;
    private Integer P_FILTRAR_DATA_ATUALIZACAO;
    private Date P_DATA_ATUALIZACAO_INICIAL;
    private Date P_DATA_ATUALIZACAO_FINAL;
    private Integer P_FILTRAR_MODULO;
    private List<Long> P_ID_MODULO;
    private Integer P_FILTRAR_RECURSO;
    private List<Long> P_ID_RECURSO;
    private Integer P_TIPO_ORDENACAO;

    /**
     * The filter flags and the ordering type are always checked. The date pair or ID list behind a
     * flag is checked only when that flag equals SIM.
     */
    @Override
    public void isValidData(DataParamsBI params) {

        validDefMsg(P_FILTRAR_DATA_CADASTRO, new Object[]{getDialogMsg("P_FILTRAR_DATA_CADASTRO")});
        if (isEquals(P_FILTRAR_DATA_CADASTRO, EnumConstantsMentorSimNao.SIM.getValue())) {
            validDefMsg(P_DATA_CADASTRO_INICIAL, new Object[]{getDialogMsg("P_DATA_CADASTRO_INICIAL")});
            validDefMsg(P_DATA_CADASTRO_FINAL, new Object[]{getDialogMsg("P_DATA_CADASTRO_FINAL")});
        }

        validDefMsg(P_FILTRAR_DATA_ATUALIZACAO, new Object[]{getDialogMsg("P_FILTRAR_DATA_ATUALIZACAO")});
        if (isEquals(P_FILTRAR_DATA_ATUALIZACAO, EnumConstantsMentorSimNao.SIM.getValue())) {
            validDefMsg(P_DATA_ATUALIZACAO_INICIAL, new Object[]{getDialogMsg("P_DATA_ATUALIZACAO_INICIAL")});
            validDefMsg(P_DATA_ATUALIZACAO_FINAL, new Object[]{getDialogMsg("P_DATA_ATUALIZACAO_FINAL")});
        }
        
        validDefMsg(P_TIPO_ORDENACAO, new Object[]{getDialogMsg("P_TIPO_ORDENACAO")});
        validDefMsg(P_FILTRAR_MODULO, new Object[]{getDialogMsg("P_FILTRAR_MODULO")});
        if (isEquals(P_FILTRAR_MODULO, EnumConstantsMentorSimNao.SIM.getValue())) {
            validDefMsg(P_ID_MODULO, new Object[]{getDialogMsg("P_ID_MODULO")});
        }

        validDefMsg(P_FILTRAR_RECURSO, new Object[]{getDialogMsg("P_FILTRAR_RECURSO")});
        if (isEquals(P_FILTRAR_RECURSO, EnumConstantsMentorSimNao.SIM.getValue())) {
            validDefMsg(P_ID_RECURSO, new Object[]{getDialogMsg("P_ID_RECURSO")});
        }

    }

    public void init() {
        P_FILTRAR_DATA_CADASTRO = getParamAsInt("P_FILTRAR_DATA_CADASTRO");
        P_DATA_CADASTRO_INICIAL = getParamAsDate("P_DATA_CADASTRO_INICIAL");
        P_DATA_CADASTRO_FINAL = getParamAsDate("P_DATA_CADASTRO_FINAL");
        P_FILTRAR_DATA_ATUALIZACAO = getParamAsInt("P_FILTRAR_DATA_ATUALIZACAO");
        P_DATA_ATUALIZACAO_INICIAL = getParamAsDate("P_DATA_ATUALIZACAO_INICIAL");
        P_DATA_ATUALIZACAO_FINAL = getParamAsDate("P_DATA_ATUALIZACAO_FINAL");
        P_FILTRAR_MODULO = getParamAsInt("P_FILTRAR_MODULO");
        P_FILTRAR_RECURSO = getParamAsInt("P_FILTRAR_RECURSO");
        P_TIPO_ORDENACAO = getParamAsInt("P_TIPO_ORDENACAO");
        P_ID_MODULO = getParamAsList("P_ID_MODULO");
        P_ID_RECURSO = getParamAsList("P_ID_RECURSO");

    }

    /**
     * Wraps the rows from buildData in a new LinkedList, which becomes the result's data.
     */
    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> data = buildData();
        DataResultBI da = new DataResultBI(new LinkedList<>(data));
        return da;
    }

    /**
     * Returns one map per node that addStats accepts, in the query's sort order.
     */
    public List<Map> buildData() {

        AuxCriteriaBuilder<Nodo> builder = critBuilder(Nodo.class);
        // The module filter joins classificacaoModulo and keeps only nodes whose module
        // identificador is in P_ID_MODULO.
        if (isAffirmative(P_FILTRAR_MODULO)) {
            Join jMod = builder.join("classificacaoModulo");
            builder.inNumber(jMod, "identificador", P_ID_MODULO);
        }
        // The resource filter matches the node's own identificador against P_ID_RECURSO.
        if (isAffirmative(P_FILTRAR_RECURSO)) {
            builder.inNumber("identificador", P_ID_RECURSO);
        }

        // An ordering type of 1 sorts by identificador, and any other value sorts by descricao.
        if (ToolMethods.isEqualsNumber(P_TIPO_ORDENACAO, 1)) {
            builder.orderAsc(new String[]{"identificador"});
        } else {
            builder.orderAsc(new String[]{"descricao"});
        }

        List<Nodo> nodos = builder.getResult();
        List<Map> ret = new LinkedList<>();
        for (Nodo nodo : nodos) {
            addStats(nodo, ret);
        }
        return ret;

    }

    /**
     * Only nodes with a non-empty frameClass or pathWeb produce a row. All other nodes are skipped
     * silently.
     */
    private void addStats(Nodo nodo, List<Map> ret) {
        if (ToolMethods.isStrWithData(nodo.getFrameClass())
                || (ToolMethods.isStrWithData(nodo.getPathWeb()))) {
            Map m = new HashMap<>();

            m.put("F_ID_NODO", nodo.getIdentificador());
            m.put("F_NODO", nodo.getDescricao());
            if (nodo.getClassificacaoModulo() != null) {
                m.put("F_MODULO", nodo.getClassificacaoModulo().getDescricao());
            } else {
                m.put("F_MODULO", "Nao informado");
            }
            // The map goes into the list before the entity lookup. If that lookup returns early or
            // fails, the row still appears with the defaults set below.
            ret.add(m);

            String vo = nodo.getVoClasses();
            m.put("F_ENTIDADE", (ToolMethods.isStrWithData(vo) ? vo : "Sem entidade"));
            // These defaults stand unless the count query succeeds or a date field is found. A
            // node with no entity keeps a count of 0 and has no F_STAT_ENTIDADE key.
            m.put("F_QTD_REGISTROS", 0l);
            m.put("F_POSSUI_DT_CADASTRO", (short) 0);
            m.put("F_POSSUI_DT_ATUALIZACAO", (short) 0);
            if (!ToolMethods.isStrWithData(vo)) {
                return;
            }
            try {

                String fullPath = vo;

                // A bare class name is put under this package. For example, Cliente becomes
                // com.touchcomp.basementor.model.vo.Cliente, while a name that already starts with
                // the package is used as is.
                String basePath = "com.touchcomp.basementor.model.vo.";

                // Simple class names are resolved against the VO package
                if (!fullPath.startsWith(basePath)) {
                    fullPath = basePath + vo;
                }
                Class ent = Class.forName(fullPath);

                m.put("F_STAT_ENTIDADE", "Entidade encontrada");

                Table table = (Table) ent.getAnnotation(Table.class);
                // The table name falls back to the voClasses text when the class has no @Table
                // annotation or the annotation's name is empty.
                String tableName = vo;
                if (table != null && ToolMethods.isStrWithData(table.name())) {
                    tableName = table.name();
                }
                m.put("F_TABLE", tableName);

                // The count query runs on the resolved entity class, not on Nodo.
                AuxCriteriaBuilder<Nodo> b2 = critBuilder(ent);

                if(isAffirmative(P_FILTRAR_DATA_CADASTRO)){
                    // The date range is applied only if the entity has a dataCadastro field.
                    // Otherwise all records are counted, and the flag stays 0 even though
                    // filtering was requested.
                    if(ToolReflections.getField(ent, "dataCadastro") != null){
                        b2.between("dataCadastro", P_DATA_CADASTRO_INICIAL, P_DATA_CADASTRO_FINAL);
                        m.put("F_POSSUI_DT_CADASTRO", (short) 1);
                    }
                }
                if(isAffirmative(P_FILTRAR_DATA_ATUALIZACAO)){
                    // Works the same way as the cadastro check, but uses the dataAtualizacao field
                    // and the update-date range.
                    if(ToolReflections.getField(ent, "dataAtualizacao") != null){
                        b2.between("dataAtualizacao", P_DATA_ATUALIZACAO_INICIAL, P_DATA_ATUALIZACAO_FINAL);
                        m.put("F_POSSUI_DT_ATUALIZACAO", (short) 1);
                    }
                }

                // Selects a count of identificador under whatever date restrictions were added. A
                // null result is stored as 0.
                b2.select(new Selection[]{b2.countOf("identificador")});
                Long count = (Long)b2.getUniqueGenericResult();
                if(count == null){
                    count = 0l;
                }
                m.put("F_QTD_REGISTROS", count);

            } catch (ClassNotFoundException ex) {
                // An unknown class name is reported in the status column and the count stays 0.
                m.put("F_STAT_ENTIDADE", "Entidade nao encontrada: " + vo);
            } catch (Exception ex) {
                // Any other failure records the exception message, and F_QTD_REGISTROS keeps its
                // default of 0.
                m.put("F_STAT_ENTIDADE", "Erro entidade: " + vo + ", log: " + ex.getMessage());
            }
        }
    }

}
