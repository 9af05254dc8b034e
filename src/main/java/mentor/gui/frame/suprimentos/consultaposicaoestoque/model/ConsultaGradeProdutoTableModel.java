/*
 * Serves the cells of a read-only grid whose rows are SaldoEstoqueGeral balances, with column
 * indices matching ConsultaGradeProdutoColumnModel. Text columns return an empty string when the
 * linked company, grade colour or stock centre is null, and the numeric columns return the balance
 * values directly. The location column calls the product service each time that cell is read and
 * falls back to the location stored on the product. The erroLocalizacaoExibido flag is shared by
 * every row, so one failing service shows the error dialog a single time for the whole grid.
 */
package mentor.gui.frame.suprimentos.consultaposicaoestoque.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.TMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ConsultaGradeProdutoTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ConsultaGradeProdutoTableModel.class);

    /**
     * Once set to true it stays true for the life of this model instance, so later failures in any
     * row are only logged.
     */
    private boolean erroLocalizacaoExibido = false;

    public ConsultaGradeProdutoTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column and hold seven entries, matching getColumnCount, and every
     * entry in canEdit is false.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    Class[] types = new Class[]{
            String.class, String.class, Double.class, Double.class, Double.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object is cast to SaldoEstoqueGeral, so the list given to the constructor must
        // hold only that type.
        SaldoEstoqueGeral vo = (SaldoEstoqueGeral) getObject(rowIndex);
        switch (columnIndex) {
            case 0: // EMPRESA
                if (vo.getEmpresa() != null) {
                    return verificaNomeFantasia(vo.getEmpresa());
                }
                return "";
            case 1: // GRADE
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getCor();
                }
                return "";
            case 2: // QUANTIDADE
                return vo.getQuantidade();
            case 3: // VALOR
                return vo.getValor();
            case 4: // VALOR MÉDIO
                return vo.getValorMedio();
            case 5: // CENTRO ESTOQUE
                if (vo.getCentroEstoque() != null) {
                    return vo.getCentroEstoque().getDescricao();
                }
                return "";
            case 6:
                // A new request is built on every read of this cell, carrying the row's product
                // and stock centre as the "produto" and "centroEstoque" attributes for
                // getLocalizacaoProduto.
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("produto", vo.getProduto());
                request.setAttribute("centroEstoque", vo.getCentroEstoque());
                Localizacao localizacao = null;
                try {
                    localizacao = (Localizacao) ServiceFactory.getProdutoService().execute(request, "getLocalizacaoProduto");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    // This dialog opens only once for this model, even while the service keeps failing.
                    if (!erroLocalizacaoExibido) {
                        erroLocalizacaoExibido = true;
                        DialogsHelper.showError("Erro ao pesquisar as Localizações!");
                    }
                }
                // A null result, either returned by the service or left after a caught failure,
                // leads to the product's own location.
                if (localizacao != null) {
                    return localizacao;
                } else {
                    return vo.getProduto().getLocalizacao();
                }
        }
        // Column indices outside 0 to 6 produce null.
        return null;
    }

    /**
     * Uses the person's fantasy name when TMethods.isStrWithData accepts it, and otherwise the
     * plain name. For example, a company whose fantasy name is empty is shown by getNome.
     */
    private String verificaNomeFantasia(Empresa vo) {
        if (TMethods.isStrWithData(vo.getPessoa().getNomeFantasia())) {
            return vo.getPessoa().getNomeFantasia();
        }
        return vo.getPessoa().getNome();
    }

}
