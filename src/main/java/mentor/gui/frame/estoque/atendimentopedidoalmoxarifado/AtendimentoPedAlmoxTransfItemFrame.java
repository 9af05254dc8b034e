/*
 * Opens the stock-transfer item screen with its product, movement date, origin, destination and
 * grade rows already filled in, for use while serving a warehouse order. buildInfo stores these
 * values, and newAction moves them onto the inherited screen before the parent's new-record logic
 * runs. A missing origin or destination is taken from the last transfer item that the transfer
 * service returns for the logged company. The grade rows shown in the table are fresh objects
 * copied field by field from the list passed to buildInfo. clearScreen and confirmAction only
 * delegate to the parent.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.estoque.transferenciaestoque.ItemTransferenciaEstoqueFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class AtendimentoPedAlmoxTransfItemFrame extends ItemTransferenciaEstoqueFrame {

    private Produto produto;
    private Date dataMovimentacao;
    private CentroEstoque origem;
    private CentroEstoque destino;
    private List<GradeItemTransfCentroEstoque> grades;

    public AtendimentoPedAlmoxTransfItemFrame() {

    }

    /**
     * Must run before newAction, which reads only these fields; the grade list must not be null,
     * because criarGrades loops over it.
     */
    public void buildInfo(Produto produto, Date dataMovimentacao, CentroEstoque origem, CentroEstoque destino, List<GradeItemTransfCentroEstoque> grades) {
        this.produto = produto;
        this.dataMovimentacao = dataMovimentacao;
        this.origem = origem;
        this.destino = destino;
        this.grades = grades;
        this.dataMovimentacao = dataMovimentacao;
    }

    @Override
    public void newAction() throws ExceptionService {

        // Queried on every newAction call, even when both origin and destination were already
        // given.
        ItemTransfCentroEstoque item = getUltimoItemTransf();

        if (item != null && origem == null) {
            // When a previous transfer exists its origin fills the origin only when none was
            // given to buildInfo.
            origem = item.getOrigem();
        }

        // Like the origin, a destination from buildInfo always wins over the last transfer's
        // destination. The field keeps the filled value, so a later newAction on the same frame
        // reuses it.
        if (item != null && destino == null) {
            destino = item.getDestino();
        }

        // The setters run before processProduto and super.newAction, so the parent starts from a
        // populated form.
        setDatamovimento(dataMovimentacao);
        setDestino(destino);
        setOrigem(origem);
        setProduto(produto);
        processProduto(produto);
        // The table gets copies, so editing its rows does not change the objects held in the
        // grades field.
        tblGradeItem.addRows(criarGrades(), false);
        super.newAction();
    }

    /**
     * Copies every listed attribute into a new GradeItemTransfCentroEstoque, including the
     * identifier and the owning item reference. An empty input list gives an empty list.
     */
    private List<GradeItemTransfCentroEstoque> criarGrades() {
        List<GradeItemTransfCentroEstoque> list = new ArrayList<GradeItemTransfCentroEstoque>();
        for (GradeItemTransfCentroEstoque grade : grades) {
            GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
            g.setDataTransferencia(grade.getDataTransferencia());
            g.setDestino(grade.getDestino());
            g.setEmpresa(grade.getEmpresa());
            g.setGradeCor(grade.getGradeCor());
            g.setIdentificador(grade.getIdentificador());
            g.setItemTransfCentroEst(grade.getItemTransfCentroEst());
            g.setLoteFabricacao(grade.getLoteFabricacao());
            g.setOrigem(grade.getOrigem());
            g.setQuantidade(grade.getQuantidade());
            list.add(g);
        }
        return list;
    }

    /**
     * Sends the logged company as the "empresa" attribute to the transfer service command
     * "findUltimoItemTransfAtendPedAlmox" and casts whatever it returns to
     * ItemTransfCentroEstoque.
     */
    private ItemTransfCentroEstoque getUltimoItemTransf() throws ExceptionService {
        CoreRequestContext cr = new CoreRequestContext();
        cr.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        return (ItemTransfCentroEstoque) CoreServiceFactory.getServiceTransfCentroEstoque().execute(cr, "findUltimoItemTransfAtendPedAlmox");
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

}
