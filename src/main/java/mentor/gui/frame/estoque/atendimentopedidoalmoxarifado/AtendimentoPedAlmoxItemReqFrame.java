/*
 * Opens the requisition-item screen with its product, stock centre, cost centre, movement date and
 * grade rows already filled in, for use while serving a warehouse order. A caller stores these
 * values with buildInfo, and newAction later copies them into the inherited panels and table
 * before running the parent's new-record logic. The product panel is made read-only, so the user
 * cannot swap the product chosen by the caller. clearScreen and confirmAction add nothing to the
 * parent behaviour.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.List;

import mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame;

import mentorcore.exceptions.ExceptionService;

public class AtendimentoPedAlmoxItemReqFrame extends ItemRequisicaoFrame {

    private Produto produto;
    private Date dataMovimentacao;
    private CentroEstoque centroEstoque;
    private CentroCusto centroCusto;
    private List<GradeItemRequisicao> grades;

    public AtendimentoPedAlmoxItemReqFrame() {

    }

    /**
     * Must run before newAction, because newAction reads only these fields; values left unset
     * reach the panels as null.
     */
    public void buildInfo(Produto produto, Date dataMovimentacao, CentroEstoque centroEstoque, List<GradeItemRequisicao> grades, CentroCusto centroCusto) {
        this.produto = produto;
        this.dataMovimentacao = dataMovimentacao;
        this.centroEstoque = centroEstoque;
        this.dataMovimentacao = dataMovimentacao;
        this.centroCusto = centroCusto;
        this.grades = grades;
        pnlProduto.setReadOnly();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Fills every inherited panel first and then calls super.newAction, so the parent logic
        // runs against an already-populated screen.
        setDataMovimentacao(dataMovimentacao);
        pnlCentroEstoque.setCurrentObject(centroEstoque);
        pnlCentroEstoque.currentObjectToScreen();
        pnlProduto.setCurrentObject(produto);
        pnlProduto.currentObjectToScreen();
        pnlCentroCusto.setCurrentObject(centroCusto);
        pnlCentroCusto.currentObjectToScreen();
        // Runs after the product panel holds the given product, so the natures and grades it looks
        // up belong to that product.
        processProduto();
        // Adds the caller's grade list itself to the table, not copies, so edits in the table act
        // on those same objects.
        tblGradeItem.addRows(grades, false);
        super.newAction();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    private void processProduto() {
        findNaturezasRequisicao();
        findGradesProduto();
    }

}
