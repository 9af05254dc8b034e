/*
 * Right-click menu for the goods-reception items table, acting on the selected
 * ItemRecepcaoMercadorias. It can open the item's purchase order in OrdemCompraPopUpFrame, or fill
 * each grade line of the item with the quantity still left to receive. Both menu items are created
 * only when MenuDispatcher.canAcess(TituloFrame.class) is true; otherwise the menu is empty and
 * both fields stay null. The grade table and the NotaFiscalTerceirosFrame are used only to refresh
 * the screen after the fill.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.ordemcompra.OrdemCompraService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

class RecepcaoItensRecepcaoPopUp extends JPopupMenu implements ActionListener {

    private JMenuItem irParaOrdemCompra;
    private JMenuItem baixarQuantidadeTotal;
    private ContatoTable tabela;
    private ContatoTable tblGradeItemRecepcao;
    private NotaFiscalTerceirosFrame notaFiscalTerceirosFrame;
    private static final TLogger logger = TLogger.get(RecepcaoItensRecepcaoPopUp.class);

    public RecepcaoItensRecepcaoPopUp(ContatoTable tblItensRecepcao, ContatoTable tblGradeItemRecepcao, NotaFiscalTerceirosFrame notaFiscalTerceirosFrame) {
        if (MenuDispatcher.canAcess(TituloFrame.class)) {
            irParaOrdemCompra = new JMenuItem("Exibir Ordem Compra");
            irParaOrdemCompra.addActionListener(this);
            add(irParaOrdemCompra);

            baixarQuantidadeTotal = new JMenuItem("Baixar Quantidade Total");
            baixarQuantidadeTotal.addActionListener(this);
            add(baixarQuantidadeTotal);
        }

        tabela = tblItensRecepcao;
        this.tblGradeItemRecepcao = tblGradeItemRecepcao;
        this.notaFiscalTerceirosFrame = notaFiscalTerceirosFrame;
    }

    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source; a null menu-item field simply never matches.
        if (e.getSource().equals(irParaOrdemCompra)) {
            irParaOrdemCompra();
        } else if (e.getSource().equals(baixarQuantidadeTotal)) {
            baixarQuantidadeTotal();
        }
    }

    private void irParaOrdemCompra() {
        OrdemCompraPopUpFrame.showDialog((ItemRecepcaoMercadorias) tabela.getSelectedObject());
    }

    /**
     * For every grade of the selected item, sets both the quantity and the supplier quantity to
     * the remaining amount, so the two values match after this call.
     */
    private void baixarQuantidadeTotal() {
        ItemRecepcaoMercadorias item = (ItemRecepcaoMercadorias) tabela.getSelectedObject();
        List<GradeItemRecepcaoMercadorias> grades = item.getGradeItemRecMercadorias();
        for (GradeItemRecepcaoMercadorias grade : grades) {
            grade.setQuantidade(getQuantidadeRestanteBaixar(grade));
            grade.setQuantidadeForn(grade.getQuantidade());
        }

        // The screen refresh runs only when both collaborators were supplied. It reloads the grade
        // table from the item's list and clears the NotaFiscalTerceirosFrame's current object.
        if (tblGradeItemRecepcao != null && notaFiscalTerceirosFrame != null
                ) {
            tblGradeItemRecepcao.addRows(item.getGradeItemRecMercadorias(), false);
            notaFiscalTerceirosFrame.setCurrentObject(null);
        }
    }

    /**
     * Remaining quantity is the linked order grade's quantity minus what the order service returns
     * for FIND_QTD_RECEPCIONADA; e.g. 10 ordered and 4 returned gives 6. Requires the grade to be
     * linked to an order grade.
     */
    private Double getQuantidadeRestanteBaixar(GradeItemRecepcaoMercadorias vo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("gradeRecepcao", vo);
            Double qtd = (Double) ServiceFactory.getOrdemCompraService().execute(r, OrdemCompraService.FIND_QTD_RECEPCIONADA);
            return vo.getGradeItemOrdemCompra().getQuantidade() - qtd;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return 0.0;
    }
}
