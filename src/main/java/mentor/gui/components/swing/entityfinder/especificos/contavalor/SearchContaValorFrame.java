/*
 * Builds the lookup frame for contas valores, with DAO filters that follow the
 * usarSomenteFiltrosFixos flag, the financial options and whether an empresa is logged. The
 * constructor makes the identificador field editable and then applies the filters, and
 * setUsarSomenteFiltrosFixos reapplies them. Unlike the carteira frame, the options and the
 * empresa are fetched on each call instead of being kept in fields.
 */
package mentor.gui.components.swing.entityfinder.especificos.contavalor;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.finder.BaseFilter;

public class SearchContaValorFrame extends SearchEntityFrame {

    private boolean usarSomenteFiltrosFixos = true;

    public SearchContaValorFrame() {
        getTxtIdentificadorCodigo().setReadWrite();
        setPermissions();
    }

    private boolean visualizarSaldosOutraEmpresa() {
        // getOpcaoFinanceira(false) is called up to three times per check. The result is true when
        // options exist and the flag is null or 1.
        return getOpcaoFinanceira(false) != null && (getOpcaoFinanceira(false).getVisualizarSaldosMovFinancOutEmp() == null
                || Objects.equals(getOpcaoFinanceira(false).getVisualizarSaldosMovFinancOutEmp(), (short) 1));
    }

    public boolean isUsarSomenteFiltrosFixos() {
        return usarSomenteFiltrosFixos;
    }

    public void setUsarSomenteFiltrosFixos(boolean usarSomenteFiltrosFixos) {
        this.usarSomenteFiltrosFixos = usarSomenteFiltrosFixos;
        setPermissions();
    }

    /**
     * Regras: - Filtra sempre as contas valores ativas. - Quando nao usar somente os filtros fixos ou a opcao financeira
     * permitir visualizar saldos de outras empresas, e houver empresa logada, filtra tambem pelo grupo de empresas da
     * empresa logada.
     */
    private void setPermissions() {

        List<BaseFilter> filter = new ArrayList<>();
        BaseFilter filterAtivo = new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue());
        filter.add(filterAtivo);

        // With no logged empresa the ativo-only branch is taken even when the group filter would
        // otherwise apply, so the else branch always has an empresa; it still needs that empresa's
        // empresaDados.
        if ((usarSomenteFiltrosFixos && !visualizarSaldosOutraEmpresa()) || (getLogedEmpresa() == null)) {
            setBaseDAO(DAOFactory.getInstance().getDAOContaValores(), filter, false);
        } else {
            BaseFilter filterEmpresa = new BaseFilter("agenciaValor.empresa.empresaDados.grupoEmpresa", EnumConstantsCriteria.EQUAL, getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            filter.add(filterEmpresa);
            setBaseDAO(DAOFactory.getInstance().getDAOContaValores(), filter, true);
        }

    }
}
