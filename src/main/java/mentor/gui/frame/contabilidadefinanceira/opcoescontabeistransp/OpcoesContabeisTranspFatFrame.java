/*
 * Edits the invoice accounting options of a transport configuration. A checkbox decides whether
 * invoices are accounted, and three chart-of-accounts panels pick the invoice, surcharge and
 * discount accounts. currentObjectToScreen copies an OpcoesContTranspFatura into the widgets, and
 * screenToCurrentObject builds a fresh one from them. The checkbox handler, newAction and the
 * parent frame all call chcContabilizarFatura to show or hide the surcharge and discount panels.
 * isValidBeforeSave checks the object last built by screenToCurrentObject, so that method must run
 * first.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeistransp;

import com.touchcomp.basementor.model.vo.OpcoesContTranspFatura;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class OpcoesContabeisTranspFatFrame extends BasePanel {

    private ContatoCheckBox chcContabilizarFatura;
    private ContatoLabel contatoLabel1;
    private PlanoContaFindPanel pnlContaAcrescimo;
    private PlanoContaFindPanel pnlContaDesconto;
    private PlanoContaFindPanel pnlContaFaturamento;
    private IdentificadorTextField txtIdentificador;

    public OpcoesContabeisTranspFatFrame() {

        initComponents();
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        pnlContaDesconto = new PlanoContaFindPanel();
        pnlContaAcrescimo = new PlanoContaFindPanel();
        chcContabilizarFatura = new ContatoCheckBox();
        pnlContaFaturamento = new PlanoContaFindPanel();

        // Every field sits in column 0 at rows 1, 2, 4, 6 and 8. GridBagLayout gives rows with no
        // component zero height, so the skipped numbers leave no visible gaps.
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        pnlContaDesconto.setBorder(javax.swing.BorderFactory.createTitledBorder("Conta de Desconto"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaDesconto, gridBagConstraints);

        pnlContaAcrescimo.setBorder(javax.swing.BorderFactory.createTitledBorder("Conta de Acréscimo"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 100.0;
        // The vertical weights grow from 0.1 on the checkbox row to 10 on the invoice row and 100
        // on this row. Most spare height therefore lands at the bottom, and the NORTHWEST anchors
        // keep the fields packed at the top.
        gridBagConstraints.weighty = 100.0;
        add(pnlContaAcrescimo, gridBagConstraints);

        chcContabilizarFatura.setText("Contabilizar Fatura");
        // Each click re-runs the visibility rule, so the surcharge and discount panels follow the
        // checkbox as the user toggles it.
        chcContabilizarFatura.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcContabilizarFaturaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(chcContabilizarFatura, gridBagConstraints);

        pnlContaFaturamento.setBorder(javax.swing.BorderFactory.createTitledBorder("Conta de Faturamento"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        add(pnlContaFaturamento, gridBagConstraints);
    }

    private void chcContabilizarFaturaActionPerformed(java.awt.event.ActionEvent evt) {
        chcContabilizarFatura();
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesContTranspFatura vo = (OpcoesContTranspFatura) currentObject;
        // When there is no object the widgets keep whatever they showed before, because nothing is
        // cleared.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Each panel receives its account through setPlanoConta before planoContaToScreen is
            // called, so the display reflects the account just assigned.
            pnlContaAcrescimo.setPlanoConta(vo.getPlanoContaAcrescimo());
            pnlContaAcrescimo.planoContaToScreen();
            pnlContaDesconto.setPlanoConta(vo.getPlanoContaDesconto());
            pnlContaDesconto.planoContaToScreen();
            pnlContaFaturamento.setPlanoConta(vo.getPlanoContaFatura());
            pnlContaFaturamento.planoContaToScreen();
            // Sets the checkbox from the stored flag only. Panel visibility is not updated here,
            // which is why the parent frame calls chcContabilizarFatura after showing a record.
            chcContabilizarFatura.setSelectedFlag(vo.getContabilizarFatura());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of updating the loaded one. Anything not set
        // here, such as the link back to the parent OpcoesContTransp, is absent until the parent
        // frame sets it.
        OpcoesContTranspFatura vo = new OpcoesContTranspFatura();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPlanoContaAcrescimo(pnlContaAcrescimo.getPlanoConta());
        vo.setPlanoContaDesconto(pnlContaDesconto.getPlanoConta());
        vo.setPlanoContaFatura(pnlContaFaturamento.getPlanoConta());
        // Hidden panels are still read above, so a surcharge or discount account picked earlier is
        // kept even when the checkbox is cleared.
        vo.setContabilizarFatura(chcContabilizarFatura.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getFirstFocus() {
    }

    // The surcharge and discount accounts are only shown when the invoice is to be accounted
    public void chcContabilizarFatura() {
        // Visibility tracks isSelected at the moment of the call. The invoice account panel is not
        // touched and stays visible in both states.
        pnlContaAcrescimo.setVisible(chcContabilizarFatura.isSelected());
        pnlContaDesconto.setVisible(chcContabilizarFatura.isSelected());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object produced by the latest screenToCurrentObject, not the widgets
        // themselves, so edits made after that call are not checked.
        OpcoesContTranspFatura vo = (OpcoesContTranspFatura) currentObject;
        boolean retValue = true;
        // Only a flag equal to 1 triggers the checks. For example, with the flag at 0 the method
        // returns true even if all three accounts are empty.
        if (vo.getContabilizarFatura().shortValue() == (short) 1) {
            retValue = TextValidation.validateRequired(vo.getPlanoContaFatura());
            if (!retValue) {
                DialogsHelper.showError("Plano Conta de fatura e obrigatorio.");
                pnlContaFaturamento.requestFocus();
                return false;
            }

            // Checks stop at the first missing account, in the order invoice, surcharge, discount.
            // For example, if the invoice account is set but the surcharge account is not, the
            // surcharge error is shown, its panel gets focus, and the method returns false.
            retValue = TextValidation.validateRequired(vo.getPlanoContaAcrescimo());
            if (!retValue) {
                DialogsHelper.showError("Plano Conta de acrescimo e obrigatorio.");
                pnlContaAcrescimo.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getPlanoContaDesconto());
            if (!retValue) {
                DialogsHelper.showError("Plano Conta de juros e obrigatorio.");
                pnlContaDesconto.requestFocus();
                return false;
            }

        }

        // Reached only when no check failed, so retValue is true here.
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // The base reset runs first, so the visibility rule is applied to the checkbox state it
        // leaves behind.
        super.newAction();
        chcContabilizarFatura();
    }

}
