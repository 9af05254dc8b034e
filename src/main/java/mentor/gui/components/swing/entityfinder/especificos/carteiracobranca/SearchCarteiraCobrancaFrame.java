/*
 * Builds the lookup frame for carteiras de cobrança and keeps its DAO filters in step with the
 * usarSomenteFiltrosFixos flag. The financial options and the logged empresa are read once, by the
 * field initializers, which run before the constructor body. setPermissions then rebuilds the
 * filter list at construction and again on each call to setUsarSomenteFiltrosFixos. Carteiras are
 * always restricted to ativo equal to SIM, and the grupo de empresas restriction is added only on
 * the else path.
 */
package mentor.gui.components.swing.entityfinder.especificos.carteiracobranca;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.finder.BaseFilter;

public class SearchCarteiraCobrancaFrame extends SearchEntityFrame {

    private boolean usarSomenteFiltrosFixos = true;
    private OpcoesFinanceiras opFinanceiras = getOpcaoFinanceira(false);
    private Empresa empresaLogada = getLogedEmpresa();

    public SearchCarteiraCobrancaFrame() {
        setPermissions();
    }

    /**
     * True when options exist and the flag is null or equals 1. For example, a null flag counts as
     * allowed, a flag of 0 does not, and missing options count as not allowed.
     */
    private boolean visualizarSaldosOutraEmpresa() {
        return opFinanceiras != null && (opFinanceiras.getVisualizarSaldosMovFinancOutEmp() == null
                || Objects.equals(opFinanceiras.getVisualizarSaldosMovFinancOutEmp(), (short) 1));
    }

    public boolean isUsarSomenteFiltrosFixos() {
        return usarSomenteFiltrosFixos;
    }

    public void setUsarSomenteFiltrosFixos(boolean usarSomenteFiltrosFixos) {
        this.usarSomenteFiltrosFixos = usarSomenteFiltrosFixos;
        setPermissions();
    }

    /**
     * Regras: - Filtra sempre as carteiras ativas. - Quando nao usar somente os filtros fixos ou a opcao financeira permitir
     * visualizar saldos de outras empresas, filtra tambem pelo grupo de empresas da empresa logada.
     */
    private void setPermissions() {
        List<BaseFilter> filter = new ArrayList<>();
        BaseFilter filterAtivo = new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue());
        filter.add(filterAtivo);

        // With the default true flag and an option flag of 0, only the ativo filter applies.
        // Setting the flag false, or an option flag of null or 1, takes the else branch, which
        // needs empresaLogada and its empresaDados to be present.
        if (usarSomenteFiltrosFixos && !visualizarSaldosOutraEmpresa()) {
            setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca(), filter, false);
        } else {
            BaseFilter filterEmpresa = new BaseFilter("contaValor.agenciaValor.empresa.empresaDados.grupoEmpresa", EnumConstantsCriteria.EQUAL, empresaLogada.getEmpresaDados().getGrupoEmpresa());
            filter.add(filterEmpresa);
            setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca(), filter, true);
        }
    }

}
