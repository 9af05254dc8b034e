/*
 * Builds a Swing report panel that collects a date range, an account id range, one
 * ModeloLancBancario and an analytic or summary choice, then passes them as parameters to a
 * compiled Jasper listing. The constructor lays out the widgets, seeds the account range with 0 to
 * 9999999 and loads the models into the combo, and it refuses to build when there are none.
 * Leaving an id field or pressing a search button runs a lookup that rewrites that id and its
 * description. As the PrintReportListener, the panel checks the inputs in isValidBeforePrint and
 * builds the parameter map in print, which reads the text fields rather than the looked-up
 * objects.
 */
package mentor.gui.frame.contabilidadefinanceira.relatorios;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.util.Collection;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.agenciavalor.AgenciaValorUtilities;
import mentor.utilities.agenciavalor.exception.ContaValorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemContraPartidaLancamentoBancarioFrame  extends JPanel implements PrintReportListener {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Message of the FrameDependenceException the constructor throws when no ModeloLancBancario
     * rows are available.
     */
    String msgModeloLancamentoBancario = "Primeiro cadastre um Modelo de Lançamento Bancário.";

    /**
     * Last result of the matching lookup, possibly null. It is only used to refresh the screen,
     * because print takes the ids from the text fields.
     */
    private ContaValores contaInicial;
    private ContaValores contaFinal;

    private ContatoButtonGroup GroupoTipoRelatorio;
    private ContatoSearchButton btnPesquisaContaFinal;
    private ContatoSearchButton btnPesquisaContaInicial;
    /**
     * print casts the selected item to ModeloLancBancario, so the combo must hold the loaded
     * models rather than the designer placeholders.
     */
    private ContatoComboBox cmbModeloLancamentoBancario;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricaoInstituicaoFinanceiraFinal;
    private ContatoLabel lblDescricaoInstituicaoFinanceiraInicial;
    private ContatoLabel lblIdInstituicaoFinanceiraFinal;
    private ContatoLabel lblIdInstituicaoFinanceiraInicial;
    private ContatoPanel pnlCombo;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlInstituicaoFinanceira;
    private ContatoPanel pnlTipoDeRelatorio;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoContaFinal;
    private ContatoTextField txtDescricaoContaInicial;
    /**
     * Bounds of the account range. print sends them as ints, and isValidBeforePrint requires both
     * to be set with the initial id no greater than the final one.
     */
    private ContatoLongTextField txtIdContaFinal;
    private ContatoLongTextField txtIdContaInicial;

    /**
     * Throws FrameDependenceException when the model list is empty or could not be loaded, so the
     * panel can only be built once at least one ModeloLancBancario exists.
     */
    public ListagemContraPartidaLancamentoBancarioFrame() throws FrameDependenceException {
        // The widgets must exist before the listener and the default values below are applied to
        // them.
        initComponents();
        this.putClientProperty("ACCESS", -10);

        this.printReportPanel1.setListener(this);
        // The default range of 0 to 9999999 lets a report run without picking accounts. The
        // descriptions hold a placeholder text until a lookup succeeds.
        txtIdContaFinal.setLong(9999999L);
        txtIdContaInicial.setLong(0L);
        txtDescricaoContaFinal.setText("Instituição Financeira Inexistente.");
        txtDescricaoContaInicial.setText("Instituição Financeira Inexistente.");

        // The descriptions are display only and are filled from the lookup result, never typed.
        txtDescricaoContaFinal.setEnabled(false);
        txtDescricaoContaInicial.setEnabled(false);

        // A failed query is only logged. lista then stays null and falls into the exception branch
        // below.
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getModeloLancBancarioDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        if (lista != null && !lista.isEmpty()) {
            // Replaces the placeholder Strings from initComponents. A DefaultComboBoxModel built
            // from an array selects its first element, so a model is selected from the start.
            DefaultComboBoxModel ModeloLancBancario = new DefaultComboBoxModel<>(lista.toArray());
            cmbModeloLancamentoBancario.setModel(ModeloLancBancario);
        } else {
            throw new FrameDependenceException(msgModeloLancamentoBancario);
        }

    }

    /**
     * Creates every widget and stacks them in one GridBag column: dates first, then the account
     * range at row 1, the model combo at 2, the report type at 3, completaFechoRelatorioFrame1 at
     * 4 and the print controls at 5.
     */
    private void initComponents() {
        GroupoTipoRelatorio = new ContatoButtonGroup();
        pnlDatas = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlInstituicaoFinanceira = new ContatoPanel();
        lblIdInstituicaoFinanceiraInicial = new ContatoLabel();
        lblIdInstituicaoFinanceiraFinal = new ContatoLabel();
        txtIdContaInicial = new ContatoLongTextField();
        txtIdContaFinal = new ContatoLongTextField();
        txtDescricaoContaInicial = new ContatoTextField();
        txtDescricaoContaFinal = new ContatoTextField();
        btnPesquisaContaInicial = new ContatoSearchButton();
        btnPesquisaContaFinal = new ContatoSearchButton();
        lblDescricaoInstituicaoFinanceiraInicial = new ContatoLabel();
        lblDescricaoInstituicaoFinanceiraFinal = new ContatoLabel();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlTipoDeRelatorio = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();
        pnlCombo = new ContatoPanel();
        cmbModeloLancamentoBancario = new ContatoComboBox();

        setLayout(new java.awt.GridBagLayout());

        // Equal minimum and preferred sizes keep this panel at 240 by 50 when the outer GridBag
        // has little room.
        pnlDatas.setMinimumSize(new java.awt.Dimension(240, 50));
        pnlDatas.setPreferredSize(new java.awt.Dimension(240, 50));

        lblDataInicial.setText("Data Inicial");
        pnlDatas.add(lblDataInicial, new java.awt.GridBagConstraints());

        lblDataFinal.setText("Data Final");
        // A left inset of 20 separates the final-date column from the initial one. The date fields
        // below repeat it on row 1 so each field lines up under its label.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDatas.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        add(pnlDatas, new java.awt.GridBagConstraints());

        // Inner grid: labels on rows 0 and 2, the initial id, description and search button on row
        // 1, and the final ones on row 3, in columns 0, 1 and 2.
        pnlInstituicaoFinanceira.setMinimumSize(new java.awt.Dimension(460, 100));
        pnlInstituicaoFinanceira.setPreferredSize(new java.awt.Dimension(460, 100));

        lblIdInstituicaoFinanceiraInicial.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlInstituicaoFinanceira.add(lblIdInstituicaoFinanceiraInicial, gridBagConstraints);

        lblIdInstituicaoFinanceiraFinal.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlInstituicaoFinanceira.add(lblIdInstituicaoFinanceiraFinal, gridBagConstraints);

        // Leaving an id field looks up the typed id, so the description follows the number the
        // user entered.
        txtIdContaInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                ListagemContraPartidaLancamentoBancarioFrame.this.txtIdContaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlInstituicaoFinanceira.add(txtIdContaInicial, gridBagConstraints);

        txtIdContaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                ListagemContraPartidaLancamentoBancarioFrame.this.txtIdContaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlInstituicaoFinanceira.add(txtIdContaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlInstituicaoFinanceira.add(txtDescricaoContaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlInstituicaoFinanceira.add(txtDescricaoContaFinal, gridBagConstraints);

        // The search buttons run the same lookup as the id fields, but they pass null instead of a
        // typed id.
        btnPesquisaContaInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ListagemContraPartidaLancamentoBancarioFrame.this.btnPesquisaContaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlInstituicaoFinanceira.add(btnPesquisaContaInicial, gridBagConstraints);

        btnPesquisaContaFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ListagemContraPartidaLancamentoBancarioFrame.this.btnPesquisaContaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlInstituicaoFinanceira.add(btnPesquisaContaFinal, gridBagConstraints);

        lblDescricaoInstituicaoFinanceiraInicial.setText("Conta Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlInstituicaoFinanceira.add(lblDescricaoInstituicaoFinanceiraInicial, gridBagConstraints);

        lblDescricaoInstituicaoFinanceiraFinal.setText("Conta Final.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlInstituicaoFinanceira.add(lblDescricaoInstituicaoFinanceiraFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlInstituicaoFinanceira, gridBagConstraints);

        // Only this row has weighty 1.0. With the NORTH anchor it takes all spare height, so the
        // rows above stay packed at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Horizontal fill stretches the completaFechoRelatorioFrame1 panel to the width of its
        // grid column.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlTipoDeRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoDeRelatorio.setMinimumSize(new java.awt.Dimension(200, 50));
        pnlTipoDeRelatorio.setPreferredSize(new java.awt.Dimension(200, 50));

        // Both radios join one group, so at most one is selected. Neither starts selected, and
        // isValidBeforePrint rejects that state.
        GroupoTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        pnlTipoDeRelatorio.add(rdbAnalitico, new java.awt.GridBagConstraints());

        GroupoTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 0);
        pnlTipoDeRelatorio.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoDeRelatorio, gridBagConstraints);

        pnlCombo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Modelo de Lançamento Bancário", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlCombo.setMinimumSize(new java.awt.Dimension(300, 50));
        pnlCombo.setPreferredSize(new java.awt.Dimension(300, 50));

        // Placeholder model only. The constructor always swaps it for the loaded list or throws.
        cmbModeloLancamentoBancario.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCombo.add(cmbModeloLancamentoBancario, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlCombo, gridBagConstraints);
    }

    /**
     * Passes the field's value, which may be null, to the lookup. A value of 0 or less leaves the
     * panel unchanged.
     */
    private void txtIdContaInicialFocusLost(java.awt.event.FocusEvent evt) {
        findContaInicial(txtIdContaInicial.getLong());
    }

    private void txtIdContaFinalFocusLost(java.awt.event.FocusEvent evt) {
        findContaFinal(txtIdContaFinal.getLong());
    }

    private void btnPesquisaContaInicialActionPerformed(java.awt.event.ActionEvent evt) {
        findContaInicial(null);
    }

    private void btnPesquisaContaFinalActionPerformed(java.awt.event.ActionEvent evt) {
        findContaFinal(null);
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap map = new HashMap();
            // The constructor replaces the placeholder Strings or throws, so the selection always
            // comes from the loaded model list.
            ModeloLancBancario Modelo = (ModeloLancBancario) cmbModeloLancamentoBancario.getSelectedItem();

            // With no selection the model bounds span 0 to 9999999. With a selection both bounds
            // equal its id, so id 7 gives 7 to 7 and limits the report to that one model.
            if(Modelo == null){
                    map.put("ID_MODELO_LANC_BANCARIO_INICIAL", 0);
                    map.put("ID_MODELO_LANC_BANCARIO_FINAL", 9999999);

            }else if(Modelo != null){
                    map.put("ID_MODELO_LANC_BANCARIO_INICIAL", Modelo.getIdentificador().intValue());
                    map.put("ID_MODELO_LANC_BANCARIO_FINAL", Modelo.getIdentificador().intValue());
            }
            // The Long ids are narrowed to int for the report parameters. The default 9999999 fits
            // unchanged.
            map.put("ID_CONTA_INICIAL", txtIdContaInicial.getLong().intValue());
            map.put("ID_CONTA_FINAL", txtIdContaFinal.getLong().intValue());
            map.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            map.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // FECHO carries whatever completaFechoRelatorioFrame1 currently returns. It is read at
            // print time, not cached.
            map.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The template name is appended to the listings directory from CoreReportUtil. The
            // analytic and summary reports use separate .jasper files but the same parameter map.
            if (rdbAnalitico.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_CONTRA_PARTIDA_LANCAMENTO_BANCARIO_ANALITICO.jasper", map, op);

            } else if (rdbSintetico.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_CONTRA_PARTIDA_LANCAMENTO_BANCARIO_SINTETICO.jasper", map, op);

            }
        } catch (ExceptionService ex) {
            // Export failures are logged and shown in a dialog. They are not passed back to the
            // caller.
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Campo Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Campo Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        // Date.before is strict, so equal dates pass, while a final date one day before the
        // initial one fails. On failure the focus goes to the initial date.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Campo Data Final não pode ser menor que o Campo Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtIdContaInicial.getLong() == null) {
            DialogsHelper.showError("Campo Conta Inicial é obrigatório.");
            txtIdContaInicial.requestFocus();
            return false;
        }
        if (txtIdContaFinal.getLong() == null) {
            DialogsHelper.showError("Campo Conta Final é obrigatório.");
            txtIdContaFinal.requestFocus();
            return false;
        }
        // Unboxing here follows the two null checks above. Equal ids pass, so 5 to 5 is accepted,
        // while initial 10 with final 5 is rejected.
        if (txtIdContaInicial.getLong() > txtIdContaFinal.getLong()) {
            DialogsHelper.showError("Campo Conta Final não pode ser menor que o Campo Conta Inicial.");
            txtIdContaInicial.requestFocus();
            return false;
        }
        // Neither radio starts selected, so this check fails until the user picks a report type.
        if (!(rdbAnalitico.isSelected() || rdbSintetico.isSelected())) {
            DialogsHelper.showError("Campo Tipo de Relatório é obrigatório.");
            rdbAnalitico.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * A null id and any positive id go to AgenciaValorUtilities.findContaValor. An id of 0 or
     * below does nothing, so the default lower bound of 0 stays in the field when the user leaves
     * it. On success the result is copied to the screen. On a lookup error or a missing account,
     * contaInicial and both fields keep their previous values and a dialog is shown.
     */
    private void findContaInicial(Long idConta) {
        if (idConta == null || idConta > 0) {
            try {
                contaInicial = AgenciaValorUtilities.findContaValor(idConta);
                contaInicialToScreen();

            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Buscar as contas.");

            } catch (ContaValorNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Conta Não Encontrada.");
            }
        }
    }

    /**
     * A found account overwrites the typed id with its own identifier and fills the description
     * from toString. A null result clears both fields, and the next print is then stopped by the
     * required-field check.
     */
    private void contaInicialToScreen() {
        if (contaInicial != null) {
            txtIdContaInicial.setLong(contaInicial.getIdentificador());
            txtDescricaoContaInicial.setText(contaInicial.toString());
        } else {
            clearContaInicial();
        }
    }

    private void clearContaInicial() {
        txtIdContaInicial.clear();
        txtDescricaoContaInicial.clear();
    }

    /**
     * Same rules as findContaInicial, for the upper bound. The default 9999999 is positive, so
     * leaving that field unchanged still runs a lookup of that id.
     */
    private void findContaFinal(Long idConta) {
        if (idConta == null || idConta > 0) {
            try {
                contaFinal = AgenciaValorUtilities.findContaValor(idConta);
                contaFinalToScreen();

            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Buscar as contas.");

            } catch (ContaValorNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Conta Não Encontrada.");
            }
        }
    }

    /**
     * Same rules as contaInicialToScreen, applied to the final account fields.
     */
    private void contaFinalToScreen() {
        if (contaFinal != null) {
            txtIdContaFinal.setLong(contaFinal.getIdentificador());
            txtDescricaoContaFinal.setText(contaFinal.toString());
        } else {
            clearContaFinal();
        }
    }

    private void clearContaFinal() {
        txtIdContaFinal.clear();
        txtDescricaoContaFinal.clear();
    }
}
