/*
 * A modal dialog that shows one sales quotation in two report tabs: one full, and one without
 * values. The quotation is stored before the tabs are built, because each report panel receives it
 * in its constructor.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao;

import com.touchcomp.basementor.model.vo.CotacaoVendas;

import contato.swing.ContatoTabbedPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;

import mentor.gui.frame.vendas.cotacaovendas.relatorios.RelatorioIndividualCotacaoVendasFrame;
import mentor.gui.frame.vendas.cotacaovendas.relatorios.RelatorioIndividualCotacaoVendasFrame2;

public class RelatoriosDivisorCotacaoFrame extends JDialog {

    CotacaoVendas cotacao = null;

    public RelatoriosDivisorCotacaoFrame(CotacaoVendas cotacao) {
        initComponents();
        // The quotation is assigned between component setup and addPanels, because the panels need
        // it and the tabbed pane must already exist.
        this.cotacao = cotacao;
        addPanels();
   }

   private void initComponents() {//GEN-BEGIN:initComponents
        tabbed = new ContatoTabbedPane();

        setLayout(new GridBagLayout());

        tabbed.setMinimumSize(new Dimension(600, 500));
        tabbed.setPreferredSize(new Dimension(600, 500));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The tabs fill both directions from the top-left corner of the grid cell.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(tabbed, gridBagConstraints);
    }//GEN-END:initComponents
   // Variables declaration - do not modify//GEN-BEGIN:variables
   private ContatoTabbedPane tabbed;
   // End of variables declaration//GEN-END:variables

   public static void showDialog(CotacaoVendas vo){
      // setVisible on the modal dialog blocks the caller until the user closes it.
      RelatoriosDivisorCotacaoFrame dialog = new RelatoriosDivisorCotacaoFrame(vo);
      dialog.setTitle("Relatórios individuais de Cotação de Venda");
      // The window size matches the 600 by 500 size set on the tabbed pane.
      dialog.setSize(600,500);
      dialog.setLocationRelativeTo(null);
      dialog.setModal(true);
      dialog.setVisible(true);
   }

    private void addPanels() {
        // Each tab builds its own report panel from the same quotation object.
        tabbed.addTab("Individual 1",new RelatorioIndividualCotacaoVendasFrame(cotacao));
        tabbed.addTab("Individual 2 - Sem Valores",new RelatorioIndividualCotacaoVendasFrame2(cotacao));
    }
}
