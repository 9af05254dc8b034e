/*
 * Edits and computes a DIFAL ICMS settlement for the logged-in company over one period, with one
 * child record per state (UF) held by the embedded UF panel. Choosing a period fills the read-only
 * start and end dates. The generate button sends those dates, the company and the entry-invoice
 * flag to the settlement service, which returns per-state totals and the previous month's
 * settlement. Those totals are merged into the panel's entries, balances are derived and floored
 * at zero, obligations can be created on request, and states without movement are appended. Saving
 * builds a fresh value object from the screen and links every state entry back to it.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal;

import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestino;
import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.apuracaoicmsdifal.relatorios.IndividualApuracaoIcmsDifalOrigemDestinoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The lifecycle hooks below read and write the inherited currentObject, which holds an
 * ApuracaoIcmsDifalOrigemDestino whenever the screen shows a record.
 */
public class ApuracaoIcmsDifalOrigemDestinoFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record. No widget shows it, so it is kept here between
     * currentObjectToScreen and screenToCurrentObject and written back unchanged.
     */
    private Timestamp dataAtualizacao;
    private static TLogger logger = TLogger.get(ApuracaoIcmsDifalOrigemDestinoUFFrame.class);

    /**
     * Creates new form ApuracaoIcmsDifalOrigemDestinoFrame
     */
    public ApuracaoIcmsDifalOrigemDestinoFrame() {
        // The child panel must exist before it can be given this frame as its parent, so
        // initComponents has to run first.
        initComponents();
        pnlApuracaoIcmsDifalUF.setApuracaoIcms(this);
        // Both dates are read-only. They are filled only from the period field when it loses
        // focus, or from a loaded record.
        txtDataInicial.setReadOnly();
        txtDataFinal.setReadOnly();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        btnRecalcularValores = new ContatoButton();
        pnlApuracaoIcmsDifalUF = new ApuracaoIcmsDifalOrigemDestinoUFFrame();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel2 = new ContatoLabel();
        chcCalcularDifalFatEntrada = new ContatoCheckBox();

        // Grid rows: 0 holds the identifier label, 1 the identifier, registration date and
        // company, 2 the field labels, 3 the period, dates, checkbox and generate button, and 4
        // the UF panel.
        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 0;
gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
add(lblCodigo, gridBagConstraints);

gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 1;
gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
add(txtIdentificador, gridBagConstraints);

gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 3;
gridBagConstraints.gridy = 1;
gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
add(txtDataCadastro, gridBagConstraints);

gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 4;
gridBagConstraints.gridy = 1;
gridBagConstraints.gridwidth = 12;
gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
add(txtEmpresa, gridBagConstraints);

gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 1;
gridBagConstraints.gridy = 3;
gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
add(txtDataInicial, gridBagConstraints);

gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 2;
gridBagConstraints.gridy = 3;
gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
add(txtDataFinal, gridBagConstraints);

contatoLabel1.setText("Data Inicial");
gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 1;
gridBagConstraints.gridy = 2;
gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
add(contatoLabel1, gridBagConstraints);

lblDataFinal.setText("Data Final");
gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 2;
gridBagConstraints.gridy = 2;
gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
add(lblDataFinal, gridBagConstraints);

btnRecalcularValores.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
btnRecalcularValores.setText("Gerar Apurações");
btnRecalcularValores.setMaximumSize(new java.awt.Dimension(141, 20));
btnRecalcularValores.setMinimumSize(new java.awt.Dimension(141, 20));
btnRecalcularValores.setPreferredSize(new java.awt.Dimension(141, 20));
btnRecalcularValores.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnRecalcularValoresActionPerformed(evt);
    }
});
gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 5;
gridBagConstraints.gridy = 3;
gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
add(btnRecalcularValores, gridBagConstraints);

// Only the UF panel has weights and fills BOTH, so it takes all extra space on resize while the
// other fields keep their preferred size.
gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 4;
gridBagConstraints.gridwidth = 24;
gridBagConstraints.gridheight = 8;
gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.weightx = 1.0;
gridBagConstraints.weighty = 1.0;
gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
add(pnlApuracaoIcmsDifalUF, gridBagConstraints);

// Leaving the period field is what copies its start and end dates into the two read-only date
// fields.
txtPeriodo.addFocusListener(new java.awt.event.FocusAdapter() {
    public void focusLost(java.awt.event.FocusEvent evt) {
        txtPeriodoFocusLost(evt);
    }
});
gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 3;
gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
add(txtPeriodo, gridBagConstraints);

contatoLabel2.setText("Período");
gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 2;
gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
add(contatoLabel2, gridBagConstraints);

chcCalcularDifalFatEntrada.setText("Calcular DIFAL Faturamento de Entrada (Ex: Notas de Devolução)");
gridBagConstraints = new java.awt.GridBagConstraints();
gridBagConstraints.gridx = 3;
gridBagConstraints.gridy = 3;
gridBagConstraints.gridwidth = 2;
add(chcCalcularDifalFatEntrada, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnRecalcularValoresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRecalcularValoresActionPerformed
        gerarApuracoes();
    }//GEN-LAST:event_btnRecalcularValoresActionPerformed

    private void txtPeriodoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtPeriodoFocusLost
        setarDatas();
    }//GEN-LAST:event_txtPeriodoFocusLost


    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it is.
        if (currentObject != null) {
            ApuracaoIcmsDifalOrigemDestino vo = (ApuracaoIcmsDifalOrigemDestino) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // getEmpresa() is dereferenced directly, so a loaded record must carry a company.
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            // The panel receives the record's own list of state entries and moves to the first one
            // so that its detail fields show an entry.
            pnlApuracaoIcmsDifalUF.setList(vo.getApuracoes());
            pnlApuracaoIcmsDifalUF.first();
            txtPeriodo.setPeriod(vo.getPeriodo());
            chcCalcularDifalFatEntrada.setSelectedFlag(vo.getCalcularDifalFatEntrada());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new value object is built on every call instead of editing the loaded one, so any
        // field not set below starts from the value object's defaults.
        ApuracaoIcmsDifalOrigemDestino vo = new ApuracaoIcmsDifalOrigemDestino();
        // A blank identifier leaves the id unset, as for a record not yet saved.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The company always comes from the logged-in session, not from the text shown in
        // txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setApuracoes(pnlApuracaoIcmsDifalUF.getList());
        vo.setPeriodo(txtPeriodo.getPeriod());

        // Each state entry gets a back reference to the new parent. Without this loop, the
        // children would still point at the object built on an earlier call, or at none.
        for (Object o : pnlApuracaoIcmsDifalUF.getList()) {
            ApuracaoIcmsDifalOrigemDestinoUF apuracaoUF = (ApuracaoIcmsDifalOrigemDestinoUF) o;
            apuracaoUF.setApuracaoIcmsDifalOrigemDestino(vo);
        }
        
        vo.setCalcularDifalFatEntrada(chcCalcularDifalFatEntrada.isSelectedFlag());
        
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOApuracaoIcmsDifalOrigemDestino();
    }

    @Override
    public void getFirstFocus() {
        // The period gets focus first because both dates are derived from it.
        txtPeriodo.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The child panel has its own afterShow, which is forwarded after the base class has run.
        pnlApuracaoIcmsDifalUF.afterShow();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, the registration date is reset to now and the company text to the
        // logged-in company, since the user does not type either one.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    /**
     * Runs only when both dates are set. Both service calls share one request context, so the
     * previous-month lookup sees the same dates and company as the calculation. A service failure
     * is logged and shown in a dialog, and the panel is left unchanged.
     */
    private void gerarApuracoes() {
        if (isValidBeforeApuracao()) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                r.setAttribute("calcularDifalFatEntrada", chcCalcularDifalFatEntrada.isSelectedFlag());
                // Expected to be a list of maps read by the keys UF, VALOR_REM, VALOR_DEST,
                // VALOR_FUNDO_POBREZA and ENTRADA_SAIDA. A null list makes the recalculation do
                // nothing.
                List lista = (List) CoreServiceFactory.getServiceApuracaoIcmsDifalOrigemDestino().execute(r, "calcularValoresApuracaoIcmsDifal");
                // May be null when there is no previous settlement. Every later use checks for
                // that before reading its entries.
                ApuracaoIcmsDifalOrigemDestino apuracaoAnterior = (ApuracaoIcmsDifalOrigemDestino) CoreServiceFactory.getServiceApuracaoIcmsDifalOrigemDestino().execute(r, "findApuracaoMesAnterior");
                reCalcularApuracoes(lista, apuracaoAnterior);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao gerar as apurações.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Same date checks as isValidBeforeSave, without the per-state panel validation. The first
     * missing date stops the check with a message.
     */
    private boolean isValidBeforeApuracao() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            return false;
        }

        return true;
    }

    /**
     * Merges each service row into the state entries. If a row's UF matches an entry already in
     * the panel, that entry is updated in place. Otherwise an entry in the local list is updated,
     * or created with movement indicator 1. ENTRADA_SAIDA 1 fills the debit fields and any other
     * value fills the credit fields, so a state with two rows gets both sides, and its balances
     * are recomputed from scratch on the second row. The company's own state uses VALOR_REM with a
     * zero FCP debit; other states use VALOR_DEST and VALOR_FUNDO_POBREZA.
     */
    private void reCalcularApuracoes(List lista, ApuracaoIcmsDifalOrigemDestino apuracaoAnterior) {
        // A null result ends here, with no message and no change to the panel.
        if (lista != null) {
            List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes = new ArrayList<>();
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                UnidadeFederativa uf = (UnidadeFederativa) h.get("UF");
                Double valorRemetente = (Double) h.get("VALOR_REM");
                Double valorDestinatario = (Double) h.get("VALOR_DEST");
                Double valorFundoPobreza = (Double) h.get("VALOR_FUNDO_POBREZA");
                Short entradaSaida = (Short) h.get("ENTRADA_SAIDA");
                // achou records whether any panel entry matched this row's UF. If none did, the
                // row is handled by the block after the inner loop.
                Boolean achou = false;
                for (Object ob : pnlApuracaoIcmsDifalUF.getList()) {
                    // contabilizado is reset for each panel entry, so the balance steps below run
                    // only for entries that this row actually updated.
                    Boolean contabilizado = false;
                    ApuracaoIcmsDifalOrigemDestinoUF apUF = (ApuracaoIcmsDifalOrigemDestinoUF) ob;
                    // Destination-state branch. Example: debits 100, other debits 10, credits 30
                    // and other credits 5 give a debit balance of 100 + 10 - 30 - 5 = 75. A
                    // negative result is stored as 0.
                    if (uf.equals(apUF.getUf()) && !uf.equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf())) {
                        if (entradaSaida.equals((short) 1)) {
                            apUF.setValorTotalDebitosDifal(valorDestinatario);
                            apUF.setValorTotalDebitosFCP(valorFundoPobreza);
                        } else {
                            apUF.setValorTotalCreditosDifal(valorDestinatario);
                            apUF.setValorTotalCreditosFCP(valorFundoPobreza);
                        }
                        apUF.setValorSaldoDevedorAnteriorDifal(apUF.getValorTotalDebitosDifal() + apUF.getValorOutrosDebitosDifal() - apUF.getValorTotalCreditosDifal() - apUF.getValorOutrosCreditosDifal());
                        if (apUF.getValorSaldoDevedorAnteriorDifal() <= 0) {
                            apUF.setValorSaldoDevedorAnteriorDifal(0d);
                        }
                        achou = true;
                        contabilizado = true;
                    }
                    // Own-state branch. The two conditions exclude each other, so at most one of
                    // them runs for a given entry.
                    if (uf.equals(apUF.getUf()) && uf.equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf())) {
                        if (entradaSaida.equals((short) 1)) {
                            apUF.setValorTotalDebitosDifal(valorRemetente);
                        } else {
                            apUF.setValorTotalCreditosDifal(valorRemetente);
                        }
                        // The FCP debit is forced to 0 for the company's own state, whatever the
                        // direction of the row.
                        apUF.setValorTotalDebitosFCP(0d);
                        apUF.setValorSaldoDevedorAnteriorDifal(apUF.getValorTotalDebitosDifal() + apUF.getValorOutrosDebitosDifal() - apUF.getValorTotalCreditosDifal() - apUF.getValorOutrosCreditosDifal());
                        if (apUF.getValorSaldoDevedorAnteriorDifal() <= 0) {
                            apUF.setValorSaldoDevedorAnteriorDifal(0d);
                        }
                        achou = true;
                        contabilizado = true;
                    }
                    if (contabilizado) {
                        // An entry is added to the result list only once per UF, even when several
                        // rows touch it.
                        if (findApuracaoUF(uf, apuracoes) == null) {
                            apuracoes.add(apUF);
                        }
                        // The previous month's carry-forward credits become this period's opening
                        // credits for the same UF. With no previous settlement, or no entry for
                        // the UF, the opening credits keep their current values.
                        if (apuracaoAnterior != null) {
                            for (ApuracaoIcmsDifalOrigemDestinoUF apurAnt : apuracaoAnterior.getApuracoes()) {
                                if (apurAnt.getUf().equals(uf)) {
                                    apUF.setValorSaldoCredorAnteriorDifal(apurAnt.getValorSaldoCredorTransportarDifal());
                                    apUF.setValorSaldoCredorAnteriorFCP(apurAnt.getValorSaldoCredorTransportarFCP());
                                    break;
                                }
                            }
                        }

                        // The FCP debit balance is floored at 0, so a value from an earlier run
                        // is replaced when the new result is zero or negative.
                        Double valorSaldoDevAnteriorFCP = apUF.getValorTotalDebitosFCP() - (apUF.getValorSaldoCredorAnteriorFCP() + apUF.getValorTotalCreditosFCP());
                        if (valorSaldoDevAnteriorFCP > 0) {
                            apUF.setValorSaldoDevedorAnteriorFCP(valorSaldoDevAnteriorFCP);
                        } else {
                            apUF.setValorSaldoDevedorAnteriorFCP(0d);
                        }

                        // The opening credit is then taken off the net debit balance. Continuing
                        // the example: 75 - 20 = 55 still owed. With an opening credit of 90 the
                        // result would be -15, and the balance becomes 0.
                        Double valorSaldoDevAnteriorDifal = apUF.getValorSaldoDevedorAnteriorDifal() - apUF.getValorSaldoCredorAnteriorDifal();
                        if (valorSaldoDevAnteriorDifal > 0) {
                            apUF.setValorSaldoDevedorAnteriorDifal(valorSaldoDevAnteriorDifal);
                        } else {
                            apUF.setValorSaldoDevedorAnteriorDifal(0d);
                        }

                        // Credit to carry forward: (previous credit + credits + other credits +
                        // deductions) - (debits + other debits). Example: (20 + 30 + 5 + 0) - (100
                        // + 10) = -55, so nothing is carried. Like the FCP value, it is floored
                        // at 0.
                        Double valorSaldoCredorTranspDifal = (apUF.getValorSaldoCredorAnteriorDifal() + apUF.getValorTotalCreditosDifal() + apUF.getValorOutrosCreditosDifal() + apUF.getValorDeducoes()) - (apUF.getValorTotalDebitosDifal() + apUF.getValorOutrosDebitosDifal());
                        if (valorSaldoCredorTranspDifal > 0) {
                            apUF.setValorSaldoCredorTransportarDifal(valorSaldoCredorTranspDifal);
                        } else {
                            apUF.setValorSaldoCredorTransportarDifal(0d);
                        }

                        // FCP credit to carry forward = opening FCP credit + FCP credits - FCP
                        // debits. For example, 8 + 4 - 15 = -3, so 0 is carried.
                        Double valorSaldoCredorTranspFCP = apUF.getValorSaldoCredorAnteriorFCP() + apUF.getValorTotalCreditosFCP() - apUF.getValorTotalDebitosFCP();
                        if (valorSaldoCredorTranspFCP > 0) {
                            apUF.setValorSaldoCredorTransportarFCP(valorSaldoCredorTranspFCP);
                        } else {
                            apUF.setValorSaldoCredorTransportarFCP(0d);
                        }
                    }
                }
                // No panel entry had this UF, so the entry is taken from, or added to, the list
                // built during this run. This lets a second row for the same UF reach the same
                // entry.
                if (!achou) {
                    ApuracaoIcmsDifalOrigemDestinoUF ap = null;
                    ap = findApuracaoUF(uf, apuracoes);
                    if (ap == null) {
                        ap = new ApuracaoIcmsDifalOrigemDestinoUF();
                        ap.setUf(uf);
                        // Indicator 1 marks a state with movement in the period; the no-movement
                        // entries built later use 0.
                        ap.setIndicadorMovimento((short) 1);
                        apuracoes.add(ap);
                    }
                    // Same debit and credit assignment and flooring as the panel-entry branch for
                    // other states.
                    if (!uf.equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf())) {
                        if (entradaSaida.equals((short) 1)) {
                            ap.setValorTotalDebitosDifal(valorDestinatario);
                            ap.setValorTotalDebitosFCP(valorFundoPobreza);
                        } else {
                            ap.setValorTotalCreditosDifal(valorDestinatario);
                            ap.setValorTotalCreditosFCP(valorFundoPobreza);
                        }
                        ap.setValorSaldoDevedorAnteriorDifal(ap.getValorTotalDebitosDifal() + ap.getValorOutrosDebitosDifal() - ap.getValorTotalCreditosDifal() - ap.getValorOutrosCreditosDifal());
                        if (ap.getValorSaldoDevedorAnteriorDifal() <= 0) {
                            ap.setValorSaldoDevedorAnteriorDifal(0d);
                        }                        
                    }
                    // Same own-state handling as in the panel-entry path: VALOR_REM on the side
                    // chosen by ENTRADA_SAIDA and a zero FCP debit.
                    if (uf.equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf())) {
                        if (entradaSaida.equals((short) 1)) {
                            ap.setValorTotalDebitosDifal(valorRemetente);
                        } else {
                            ap.setValorTotalCreditosDifal(valorRemetente);
                        }
                        ap.setValorTotalDebitosFCP(0d);
                        ap.setValorSaldoDevedorAnteriorDifal(ap.getValorTotalDebitosDifal() + ap.getValorOutrosDebitosDifal() - ap.getValorTotalCreditosDifal() - ap.getValorOutrosCreditosDifal());
                        if (ap.getValorSaldoDevedorAnteriorDifal() <= 0) {
                            ap.setValorSaldoDevedorAnteriorDifal(0d);
                        }                        
                    }
                    if (apuracaoAnterior != null) {
                        for (ApuracaoIcmsDifalOrigemDestinoUF apurAnt : apuracaoAnterior.getApuracoes()) {
                            if (apurAnt.getUf().equals(uf)) {
                                ap.setValorSaldoCredorAnteriorDifal(apurAnt.getValorSaldoCredorTransportarDifal());
                                ap.setValorSaldoCredorAnteriorFCP(apurAnt.getValorSaldoCredorTransportarFCP());
                                break;
                            }
                        }
                    }

                    // The DIFAL and FCP balances use separate fields, so computing DIFAL before
                    // FCP here gives the same result as the reverse order used above.
                    Double valorSaldoDevAnteriorDifal = ap.getValorSaldoDevedorAnteriorDifal() - ap.getValorSaldoCredorAnteriorDifal();
                    if (valorSaldoDevAnteriorDifal > 0) {
                        ap.setValorSaldoDevedorAnteriorDifal(valorSaldoDevAnteriorDifal);
                    } else {
                        ap.setValorSaldoDevedorAnteriorDifal(0d);
                    }
                    
                    Double valorSaldoDevAnteriorFCP = ap.getValorTotalDebitosFCP() - (ap.getValorSaldoCredorAnteriorFCP() + ap.getValorTotalCreditosFCP());
                    if (valorSaldoDevAnteriorFCP > 0) {
                        ap.setValorSaldoDevedorAnteriorFCP(valorSaldoDevAnteriorFCP);
                    }      

                    Double valorSaldoCredorTranspDifal = (ap.getValorSaldoCredorAnteriorDifal() + ap.getValorTotalCreditosDifal() + ap.getValorOutrosCreditosDifal() + ap.getValorDeducoes()) - (ap.getValorTotalDebitosDifal() + ap.getValorOutrosDebitosDifal());
                    if (valorSaldoCredorTranspDifal > 0) {
                        ap.setValorSaldoCredorTransportarDifal(valorSaldoCredorTranspDifal);
                    }
                    
                    Double valorSaldoCredorTranspFCP = ap.getValorSaldoCredorAnteriorFCP()+ap.getValorTotalCreditosFCP() - ap.getValorTotalDebitosFCP();
                    if (valorSaldoCredorTranspFCP > 0) {
                        ap.setValorSaldoCredorTransportarFCP(valorSaldoCredorTranspFCP);
                    }
                }
            }
            // The confirmation is shown before the obligation question and before the no-movement
            // states are added.
            DialogsHelper.showInfo("Período apurado!");

            // The obligation question is asked only when at least one state had movement.
            if (!apuracoes.isEmpty()) {
                gerarObrigacoesAutomaticamente(apuracoes);
            }

            // States without movement are appended after the obligation step, so none of them
            // receive an obligation here.
            List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoesSemMovimento = findApuracoesSemMovimentoPorUF(apuracoes, apuracaoAnterior);
            apuracoes.addAll(apuracoesSemMovimento);
            // Replaces the panel's list. Panel entries that matched no service row are not kept,
            // although no-movement entries are rebuilt for the states the service lists.
            pnlApuracaoIcmsDifalUF.setList(apuracoes);
            pnlApuracaoIcmsDifalUF.first();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        ApuracaoIcmsDifalOrigemDestino vo = (ApuracaoIcmsDifalOrigemDestino) currentObject;
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            return false;
        }

        // Each state entry is checked by the UF panel, and the first failing entry stops the save.
        for (Object o : pnlApuracaoIcmsDifalUF.getList()) {
            ApuracaoIcmsDifalOrigemDestinoUF ap = (ApuracaoIcmsDifalOrigemDestinoUF) o;
            Boolean retValue = pnlApuracaoIcmsDifalUF.isValidBeforeSave(ap);
            if (!retValue) {
                return false;
            }
        }
        return true;
    }

    private void setarDatas() {
        // A null period leaves both dates as they were.
        if (txtPeriodo.getPeriod() != null) {
            txtDataInicial.setCurrentDate(txtPeriodo.getInitialDate());
            txtDataFinal.setCurrentDate(txtPeriodo.getFinalDate());
        }
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report window with a single individual-report panel for this
        // settlement.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualApuracaoIcmsDifalOrigemDestinoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Asks the user first; a "no" answer changes nothing. On "yes", each entry's obligation list
     * is replaced by a new list holding one item. The item uses the screen's period, a value from
     * getValorObrigacaoAglutinado and a description built from the state's abbreviation. The
     * entries then go to ObrigIcmsRecolherDifalPanel.showApuracoes. Because the entries are
     * changed in place, the obligations stay on the same objects that the caller later puts into
     * the UF panel.
     */
    private void gerarObrigacoesAutomaticamente(List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes) {
        int question = DialogsHelper.showQuestion("Deseja gerar as obrigações? ");
        if (question == JOptionPane.YES_OPTION) {
            for (ApuracaoIcmsDifalOrigemDestinoUF ap : apuracoes) {
                ItemObrigIcmsDifalRecolher ob = new ItemObrigIcmsDifalRecolher();
                ob.setApuracaoIcmsDifalOrigemDestinoUF(ap);
                ob.setPeriodo(txtPeriodo.getPeriod());
                ob.setValor(getValorObrigacaoAglutinado(ap));
                ob.setDescricaoComp("Difal " + ap.getUf().getSigla());
                // Any obligations the entry already had are discarded by this new list.
                ap.setObrigacoesRecolher(new ArrayList<>());
                ap.getObrigacoesRecolher().add(ob);
            }
            apuracoes = ObrigIcmsRecolherDifalPanel.showApuracoes(apuracoes);
            System.out.println("apracoes");
        }
    }

    /**
     * Value = DIFAL debit balance + special debit - deductions + FCP debit balance, floored at 0.
     * Example: 55 + 0 - 5 + 12 = 62. With deductions of 80 the sum would be -13, and 0 is
     * returned.
     */
    private Double getValorObrigacaoAglutinado(ApuracaoIcmsDifalOrigemDestinoUF ap) {
        Double valor = ap.getValorSaldoDevedorAnteriorDifal() + ap.getValorDebitoEspecial() - ap.getValorDeducoes() + ap.getValorSaldoDevedorAnteriorFCP();
        if (valor >= 0) {
            return valor;
        } else {
            return 0d;
        }
    }

    /**
     * Linear search by UF equality. It returns the first match or null, and callers use a null
     * result to avoid adding a UF twice.
     */
    private ApuracaoIcmsDifalOrigemDestinoUF findApuracaoUF(UnidadeFederativa uf, List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes) {
        for (ApuracaoIcmsDifalOrigemDestinoUF ap : apuracoes) {
            if (ap.getUf().equals(uf)) {
                return ap;
            }
        }
        return null;
    }

    /**
     * Builds entries with indicator 0 for each UF, returned by the fiscal-data service for the
     * company, that is not already in the movement list. It then adds the company's own UF if the
     * movement list lacks it. Each new entry copies the previous month's carry-forward credits
     * into both its opening and carry-forward fields, so the credit passes through unchanged. A
     * service failure shows an error and returns an empty list, so only the movement entries are
     * displayed.
     */
    private List<ApuracaoIcmsDifalOrigemDestinoUF> findApuracoesSemMovimentoPorUF(List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoesComMovimento, ApuracaoIcmsDifalOrigemDestino apuracaoAnterior) {
        try {
            List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoesSemMovimento = new ArrayList<>();
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List<UnidadeFederativa> ufs = (List) CoreServiceFactory.getServiceDadosFiscaisUF().execute(r, "findUFDadosFiscaisInscritoEstadoPorEmpresa");
            // A null list from the service skips the per-state step but still allows the own-state
            // check below.
            if (ufs != null) {
                for (UnidadeFederativa u : ufs) {
                    Boolean achou = false;
                    for (ApuracaoIcmsDifalOrigemDestinoUF a : apuracoesComMovimento) {
                        if (a.getUf().equals(u)) {
                            achou = true;
                            break;
                        }
                    }
                    if (!achou) {
                        ApuracaoIcmsDifalOrigemDestinoUF aa = new ApuracaoIcmsDifalOrigemDestinoUF();
                        aa.setUf(u);
                        aa.setIndicadorMovimento((short) 0);
                        if (apuracaoAnterior != null) {
                            for (ApuracaoIcmsDifalOrigemDestinoUF apurAnt : apuracaoAnterior.getApuracoes()) {
                                if (apurAnt.getUf().equals(u)) {
                                    aa.setValorSaldoCredorAnteriorFCP(apurAnt.getValorSaldoCredorTransportarFCP());
                                    aa.setValorSaldoCredorTransportarFCP(apurAnt.getValorSaldoCredorTransportarFCP());
                                    aa.setValorSaldoCredorAnteriorDifal(apurAnt.getValorSaldoCredorTransportarDifal());
                                    aa.setValorSaldoCredorTransportarDifal(apurAnt.getValorSaldoCredorTransportarDifal());
                                    break;
                                }
                            }
                        }
                        apuracoesSemMovimento.add(aa);
                    }
                }
            }

            // The own-state check looks only at the movement list, not at the entries just built
            // from the service's UFs.
            Boolean achouUFOrigem = false;
            for (ApuracaoIcmsDifalOrigemDestinoUF a : apuracoesComMovimento) {
                if (a.getUf().equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf())) {
                    achouUFOrigem = true;
                    break;
                }
            }
            if (!achouUFOrigem) {
                ApuracaoIcmsDifalOrigemDestinoUF aa = new ApuracaoIcmsDifalOrigemDestinoUF();
                aa.setUf(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
                aa.setIndicadorMovimento((short) 0);
                if (apuracaoAnterior != null) {
                    for (ApuracaoIcmsDifalOrigemDestinoUF apurAnt : apuracaoAnterior.getApuracoes()) {
                        if (apurAnt.getUf().equals(aa.getUf())) {
                            aa.setValorSaldoCredorAnteriorFCP(apurAnt.getValorSaldoCredorTransportarFCP());
                            aa.setValorSaldoCredorTransportarFCP(apurAnt.getValorSaldoCredorTransportarFCP());
                            aa.setValorSaldoCredorAnteriorDifal(apurAnt.getValorSaldoCredorTransportarDifal());
                            aa.setValorSaldoCredorTransportarDifal(apurAnt.getValorSaldoCredorTransportarDifal());
                            break;
                        }
                    }
                }
                apuracoesSemMovimento.add(aa);
            }
            return apuracoesSemMovimento;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao calcular as apurações dos estados que não tiveram movimentações.");
            return new ArrayList<>();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Variables Declaration">//GEN-BEGIN:variables
    private ContatoButton btnRecalcularValores;
    private ContatoCheckBox chcCalcularDifalFatEntrada;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDataFinal;
    /**
     * Embedded panel that lists and edits the per-state entries. Its list is the source for
     * saving, validation and the recalculation.
     */
    private ApuracaoIcmsDifalOrigemDestinoUFFrame pnlApuracaoIcmsDifalUF;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
    // End of variables declaration//GEN-END:variables
}
