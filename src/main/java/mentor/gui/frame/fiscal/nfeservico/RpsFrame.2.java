package mentor.gui.frame.fiscal.nfeservico;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLongTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaPanelFrame;

public class RpsFrame extends BasePanel implements New, FocusListener, ActionListener, Edit,
        LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener, TableObjectTransformer, ObjectObsDinamicaPanelFrame.ObjOBSDinamicaSource {

    private ContatoCheckBox chcIsObra;
    private ContatoLongTextField txtIdDestinatario;
    private ContatoLongTextField txtIdIntermediario;

    private void cmbCondicoesPagamentoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbCondicoesPagamentoItemStateChanged
        cmbCondicoesPagamentoItemStateChanged();
    }//GEN-LAST:event_cmbCondicoesPagamentoItemStateChanged

    private void btnGerarTitulosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarTitulosActionPerformed
        btnGerarPrevTitulosActionPerformed();
    }//GEN-LAST:event_btnGerarTitulosActionPerformed

    private void cmbModeloFiscalItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbModeloFiscalItemStateChanged
        cmbModeloFiscalItemStateChanged();
    }//GEN-LAST:event_cmbModeloFiscalItemStateChanged

    private void btnPesquisarIntermediarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarIntermediarioActionPerformed
        findIntermediario(null);
    }//GEN-LAST:event_btnPesquisarIntermediarioActionPerformed

    private void txtIdIntermediarioFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdIntermediarioFocusLost
        if (txtIdIntermediario.getLong() != null && txtIdIntermediario.getLong() > 0) {
            findIntermediario(txtIdIntermediario.getLong());
        } else {
            clearIntermediario();
        }
    }//GEN-LAST:event_txtIdIntermediarioFocusLost

    private void chcIsObraItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcIsObraItemStateChanged
        habilitarDesabilitarCampos(chcIsObra.isSelected());
    }//GEN-LAST:event_chcIsObraItemStateChanged

    private void btnPesquisarRPSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarRPSActionPerformed
        pesquisarRPS();
    }//GEN-LAST:event_btnPesquisarRPSActionPerformed

    private void btnConsultarRPSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConsultarRPSActionPerformed
        btnConsultarRPSActionPerformed();
    }//GEN-LAST:event_btnConsultarRPSActionPerformed

    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnPesquisarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        btnPesquisarActionPerformed();
    }//GEN-LAST:event_btnPesquisarActionPerformed

    private void btnAdicionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        btnAdicionarActionPerformed();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnRemover1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemover1ActionPerformed
        btnRemover1ActionPerformed();
    }//GEN-LAST:event_btnRemover1ActionPerformed

    private void txtPlacaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtPlacaFocusLost
        findCjTransportadorPorPlaca();
    }//GEN-LAST:event_txtPlacaFocusLost

    private void btnPesquisarCjTransportadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarCjTransportadorActionPerformed
        findConjuntoTransportador();
    }//GEN-LAST:event_btnPesquisarCjTransportadorActionPerformed

    private void txtChaveFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtChaveFocusLost
        txtChaveFocusLost();
    }//GEN-LAST:event_txtChaveFocusLost

    private void btnGerarDanfeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarDanfeActionPerformed
        btnGerarDanfeActionPerformed();
    }//GEN-LAST:event_btnGerarDanfeActionPerformed

    private void txtIdDestinatarioFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdDestinatarioFocusLost
        if (txtIdDestinatario.getLong() != null && txtIdDestinatario.getLong() > 0) {
            findDestinatario(txtIdDestinatario.getLong());
        } else {
            clearDestinatario();
        }
    }//GEN-LAST:event_txtIdDestinatarioFocusLost

    private void btnPesquisarDestinatarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarDestinatarioActionPerformed
        findDestinatario(null);
    }//GEN-LAST:event_btnPesquisarDestinatarioActionPerformed

    private void rdbModoSempreBaixoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbModoSempreBaixoActionPerformed
        setarModoArredondamento();
    }//GEN-LAST:event_rdbModoSempreBaixoActionPerformed

    private void rdbModoSempreAltoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbModoSempreAltoActionPerformed
        setarModoArredondamento();
    }//GEN-LAST:event_rdbModoSempreAltoActionPerformed

    private void rdbModo1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbModo1ActionPerformed
        setarModoArredondamento();
    }//GEN-LAST:event_rdbModo1ActionPerformed

    private void rdbModo2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbModo2ActionPerformed
        setarModoArredondamento();
    }//GEN-LAST:event_rdbModo2ActionPerformed

    private void rdbModo3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbModo3ActionPerformed
    }//GEN-LAST:event_rdbModo3ActionPerformed

    private void cmbNaturezaBCCreditoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbNaturezaBCCreditoItemStateChanged
    }//GEN-LAST:event_cmbNaturezaBCCreditoItemStateChanged

    private void chcGerarFinanceiroActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcGerarFinanceiroActionPerformed
        clearTblTitulos();
    }//GEN-LAST:event_chcGerarFinanceiroActionPerformed

    private void txtVlrOutrasRetFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtVlrOutrasRetFocusLost
        verificarValoresOutros();
    }//GEN-LAST:event_txtVlrOutrasRetFocusLost

    private void cmbExibilidadeIssItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbExibilidadeIssItemStateChanged
    }//GEN-LAST:event_cmbExibilidadeIssItemStateChanged
}
