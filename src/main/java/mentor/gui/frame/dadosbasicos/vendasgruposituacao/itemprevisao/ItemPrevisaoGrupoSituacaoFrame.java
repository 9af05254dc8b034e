/*
 * Swing sub-form for one forecast item of a situation group: it holds a situation group, a start
 * and end date, a date-type choice and a forecast value. initComponents builds the layout, and
 * afterShow fills the group combo box with every stored group, refusing to open when none exist.
 * currentObjectToScreen and screenToCurrentObject copy data between the fields and an
 * ItemPrevisaoGrupoSituacao, mapping the three radio buttons to tipoData 0, 1 and 2.
 * isValidBeforeSave reads currentObject, so it sees what is on screen only after
 * screenToCurrentObject has run. confirmBeforeAction tells the parent forecast frame, set through
 * setPrevisao, to refresh its item table.
 */
package mentor.gui.frame.dadosbasicos.vendasgruposituacao.itemprevisao;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.ItemPrevisaoGrupoSituacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoToolbarItens;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.vendasgruposituacao.PrevisaoGrupoSituacaoFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * Acts as a sub-resource form with its own toolbar, a hook that runs after the form is shown, and
 * a hook that runs before confirmation.
 */
public class ItemPrevisaoGrupoSituacaoFrame extends BasePanel implements ContatoControllerSubResourceInterface, AfterShow, ContatoBeforeConfirm {

    private static final TLogger logger = TLogger.get(ItemPrevisaoGrupoSituacaoFrame.class);

    /**
     * Parent forecast frame. It stays null until setPrevisao is called, and confirmBeforeAction
     * dereferences it.
     */
    private PrevisaoGrupoSituacaoFrame previsao;

    private ContatoComboBox cmbGrupoDeSituacao;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoRadioButton rdbEmissaoPedido;
    private ContatoRadioButton rdbFaturamentoPedido;
    private ContatoRadioButton rdbPrevisaoSaidaPedido;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValorPrevisto;

    /**
     * Components must exist before the toolbar can be given this panel, so initComponents runs
     * first.
     */
    public ItemPrevisaoGrupoSituacaoFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoToolbarItens1 = new contato.swing.ContatoToolbarItens();
        cmbGrupoDeSituacao = new contato.swing.ContatoComboBox();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbEmissaoPedido = new contato.swing.ContatoRadioButton();
        rdbPrevisaoSaidaPedido = new contato.swing.ContatoRadioButton();
        rdbFaturamentoPedido = new contato.swing.ContatoRadioButton();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtValorPrevisto = new contato.swing.ContatoDoubleTextField();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 10, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        // These placeholder strings are shown only until afterShow replaces the model with the
        // loaded GrupoDeSituacoes objects.
        cmbGrupoDeSituacao.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The main grid stacks its fields in column 0, one per row. The identifier label and field
        // take rows 1 and 2, the group label and combo rows 3 and 4, the date panel row 5, the
        // date-type panel row 6, and the value label and field rows 7 and 8.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(cmbGrupoDeSituacao, gridBagConstraints);

        contatoLabel1.setText("Grupo de Situa\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoPanel1.setMinimumSize(new java.awt.Dimension(150, 60));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(150, 60));

        // Inside the date panel both text fields sit in row 1, at columns 0 and 1. The two labels
        // use default constraints.
        java.awt.GridBagConstraints gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 1;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataInicial, gridBagConstraints_1);

        // Leaving the final-date field triggers verificarData, so an inverted range is caught as
        // soon as the user tabs away. The start-date field has no such listener.
        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.gridx = 1;
        gridBagConstraints_1.gridy = 1;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints_1);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel3, gridBagConstraints_1);

        contatoLabel2.setText("Data Final");
        gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints_1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Data"));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(450, 80));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(450, 80));

        // The button group makes the three radios mutually exclusive. No radio is selected at
        // construction, so a new item has no date type until the user picks one.
        contatoButtonGroup1.add(rdbEmissaoPedido);
        rdbEmissaoPedido.setText("Data de Emissao Pedido");
        contatoPanel2.add(rdbEmissaoPedido, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbPrevisaoSaidaPedido);
        rdbPrevisaoSaidaPedido.setText("Data Previsao de Saida");
        contatoPanel2.add(rdbPrevisaoSaidaPedido, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbFaturamentoPedido);
        rdbFaturamentoPedido.setText("Data Faturamento Pedido");
        rdbFaturamentoPedido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbFaturamentoPedidoActionPerformed(evt);
            }
        });
        contatoPanel2.add(rdbFaturamentoPedido, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoLabel4.setText("Valor Previsto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // weighty 1.0 on the last row takes all extra vertical space, which keeps the rows above
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValorPrevisto, gridBagConstraints);

        contatoLabel5.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtIdentificador.setText("");
        // The identifier cannot be typed. It shows a value only when currentObjectToScreen
        // receives an object that has one.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    private void rdbFaturamentoPedidoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtDataFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificarData();
    }

    @Override
    public void currentObjectToScreen() {
        // With a null currentObject every field keeps its current content.
        if (currentObject != null) {
            ItemPrevisaoGrupoSituacao vo = (ItemPrevisaoGrupoSituacao) currentObject;
            // A null identifier leaves the field as it was, rather than clearing it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // JComboBox selects the matching model element. If the group is not in the loaded
            // list, a non-editable combo keeps its previous selection.
            cmbGrupoDeSituacao.setSelectedItem(vo.getGrupoDeSituacoes());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // tipoData codes are 0 for order issue date, 1 for expected shipping date and 2 for
            // invoicing date. A value outside 0 to 2 selects no radio, so the button group keeps
            // whatever was selected before.
            if (vo.getTipoData().intValue() == 0) {
                rdbEmissaoPedido.setSelected(true);
            } else if (vo.getTipoData().intValue() == 1) {
                rdbPrevisaoSaidaPedido.setSelected(true);
            } else if (vo.getTipoData().intValue() == 2) {
                rdbFaturamentoPedido.setSelected(true);
            }
            txtValorPrevisto.setDouble(vo.getValorPrevisao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built on every call, so no value of the previous currentObject that
        // is not on screen is carried into the new one.
        ItemPrevisaoGrupoSituacao vo = new ItemPrevisaoGrupoSituacao();
        // The identifier is copied only when it is positive. An empty field or 0 leaves it null on
        // the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(new Long(txtIdentificador.getLong()));
        }
        vo.setGrupoDeSituacoes((GrupoDeSituacoes) cmbGrupoDeSituacao.getSelectedItem());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // If no radio is selected setTipoData is never called, and isValidBeforeSave then rejects
        // the missing type.
        if (rdbEmissaoPedido.isSelected()) {
            vo.setTipoData(0);
        } else if (rdbPrevisaoSaidaPedido.isSelected()) {
            vo.setTipoData(1);
        } else if (rdbFaturamentoPedido.isSelected()) {
            vo.setTipoData(2);
        }
        vo.setValorPrevisao(txtValorPrevisto.getDouble());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Supplies the DAO for ItemPrevisaoGrupoSituacao from the DAOFactory singleton.
        return DAOFactory.getInstance().getItemPrevisaoGrupoSituacaoDAO();
    }

    public PrevisaoGrupoSituacaoFrame getPrevisao() {
        return previsao;
    }

    public void setPrevisao(PrevisaoGrupoSituacaoFrame previsao) {
        this.previsao = previsao;
    }

    @Override
    public void getFirstFocus() {
        // The group combo is the first editable field, since the identifier above it is read-only.
        cmbGrupoDeSituacao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order: group, start date, end date, date type, value. The first
        // failure shows an error, moves focus to the offending field and returns false, so only
        // one message appears per attempt.
        ItemPrevisaoGrupoSituacao vo = (ItemPrevisaoGrupoSituacao) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getGrupoDeSituacoes());
        if (!retValue) {
            DialogsHelper.showError("Selecione um Grupo de Situacao");
            cmbGrupoDeSituacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Informe a data inicial");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe a data final");
            txtDataFinal.requestFocus();
            return false;
        }
        // The date type has no single field, so focus goes to the first radio button.
        retValue = TextValidation.validateRequired(vo.getTipoData());
        if (!retValue) {
            DialogsHelper.showError("Informe um tipo de data.");
            rdbEmissaoPedido.requestFocus();
            return false;
        }
        // The value must be present and at least 1. For example, 0.5 is rejected and 1.0 is
        // accepted.
        if (vo.getValorPrevisao() == null || vo.getValorPrevisao() < 1) {
            DialogsHelper.showError("Informe o valor previsto");
            txtValorPrevisto.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // All situation groups are loaded each time the form is shown, and the combo model is
        // rebuilt from them.
        Collection lista = null;

        try {
            // A service failure is logged and rethrown as FrameDependenceException, which carries
            // the original message appended to its own.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de Calculo." + ex.getMessage());
        }

        // An empty or null result also raises FrameDependenceException, since an item cannot be
        // saved without a group.
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException("Primeiro cadastre um grupo de situacao.");
        } else {
            // The model holds the group objects themselves, which lets screenToCurrentObject cast
            // the selected item to GrupoDeSituacoes.
            DefaultComboBoxModel model = new DefaultComboBoxModel<>(lista.toArray());
            cmbGrupoDeSituacao.setModel(model);
        }
    }

    private void verificarData() {
        // Only compare when both dates are filled in
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            return;
        }
        // after() is strict, so equal dates pass. For example, a start on the 10th and an end on
        // the 9th fails, while both on the 10th passes.
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial esta Maior do que a Data Final");
            // Both dates are cleared, not just one, and focus returns to the start date so the
            // range is re-entered in order.
            txtDataInicial.clear();
            txtDataFinal.clear();
            txtDataInicial.requestFocus();
        }
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
        ItemPrevisaoGrupoSituacao vo = (ItemPrevisaoGrupoSituacao) currentObject;
        List lista = new ArrayList();
        lista.add(vo);
        // Runs before confirmation and requires setPrevisao to have been called. Otherwise
        // previsao is null and this call throws.
        previsao.atualizarItensTabela();
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void clearScreen() {
        // Delegates all clearing to BasePanel. No field in this form is reset separately here.
        super.clearScreen();
    }
}
