/*
 * Swing form for creating and editing a financial document type (TipoDoc): its name, active flag,
 * group, a table of additional accounting entries and the PIS/COFINS (F100) settings. afterShow
 * fills the group, credit-origin, credit-nature and incidence combo boxes, and must run before a
 * record is shown so the stored values have items to select. currentObjectToScreen copies the
 * inherited currentObject into the widgets. screenToCurrentObject does the reverse by building a
 * new TipoDoc and storing it back in currentObject, which isValidBeforeSave then checks. Two
 * checkboxes show or hide the entries panel and the F100 panel, and confirmAction turns a
 * duplicate-name database error into a readable message.
 */
package mentor.gui.frame.dadosbasicos.docFinanceiro;

import com.touchcomp.basementor.model.vo.GrupoTipoDoc;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Confirm;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.docFinanceiro.model.LancContAdicColumnModel;
import mentor.gui.frame.dadosbasicos.docFinanceiro.model.LancContAdicTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Form panel bound to a TipoDoc through the inherited currentObject; as a Confirm implementation
 * it overrides confirmAction to reword the unique-name failure raised by the superclass save.
 */
public class DocFinanceiroFrame extends BasePanel implements Confirm {

    /**
     * Used only in afterShow, to log a failed lookup before it is rethrown as a
     * FrameDependenceException.
     */
    private static final TLogger logger = TLogger.get(DocFinanceiroFrame.class);

    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcGerarLancContAdic;
    private ContatoCheckBox chcGerarLancamentoPisCofins;
    private ContatoComboBox cmbGrupoTipoDoc;
    private ContatoComboBox cmbIncidenciaPis;
    private ContatoComboBox cmbIndOrigCred;
    private ContatoComboBox cmbNatBCCredito;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblIdTipoDoc;
    private ContatoLabel lblNomeDoc;
    private ContatoLabel lblProdutoPredominante;
    private ContatoPanel pnlLancPisCofins;
    private ContatoPanel pnlLancamentosAdicionais;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoTable tblDadosLancamentos;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    /**
     * Update timestamp of the loaded record, kept outside any widget so that screenToCurrentObject
     * can copy it onto the rebuilt TipoDoc; clearScreen sets it to null, so a new record carries
     * no timestamp.
     */
    private Timestamp dataAtualizacao;

    HistoricoPadrao historico;

    /**
     * Builds the GridBag layout of the header fields and the two tabs, and routes every listener
     * to the small handler methods below; the table model set here is replaced by initTable, which
     * the constructor calls next.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        contatoButtonGroup1 = new ContatoButtonGroup();
        lblIdTipoDoc = new ContatoLabel();
        lblNomeDoc = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtCodigo = new ContatoLongTextField();
        cmbGrupoTipoDoc = new ContatoComboBox();
        lblProdutoPredominante = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        chcGerarLancContAdic = new ContatoCheckBox();
        pnlLancamentosAdicionais = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblDadosLancamentos = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        chcGerarLancamentoPisCofins = new ContatoCheckBox();
        pnlLancPisCofins = new ContatoPanel();
        cmbIncidenciaPis = new ContatoComboBox();
        contatoLabel13 = new ContatoLabel();
        txtAliquotaPis = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        cmbIndOrigCred = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        cmbNatBCCredito = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        rdbAmbos = new ContatoRadioButton();
        txtAliquotaCofins = new ContatoDoubleTextField();
        chcAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdTipoDoc.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdTipoDoc, gridBagConstraints);

        lblNomeDoc.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNomeDoc, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do Documento Financeiro");
        txtDescricao.setMinimumSize(new Dimension(350, 18));
        txtDescricao.setPreferredSize(new Dimension(350, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setHorizontalAlignment(ContatoLabel.CENTER
        );
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtCodigo.setToolTipText("Documento Financeiro");
        // The identifier is only displayed; screenToCurrentObject copies it back only when this
        // field's text is not blank, which is how a loaded record is told apart from a new one.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        // Editable so the user can type a group name that does not exist yet;
        // cmbGrupoTipoDocActionPerformed converts the typed text into a GrupoTipoDoc.
        cmbGrupoTipoDoc.setEditable(true);
        cmbGrupoTipoDoc.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cmbGrupoTipoDocActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbGrupoTipoDoc, gridBagConstraints);

        lblProdutoPredominante.setText("Grupo de Tipo de Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblProdutoPredominante, gridBagConstraints);

        chcGerarLancContAdic.setText("Gerar Lançamentos contábeis adicionais/provisões");
        // The listener keeps the additional-entries panel visible only while this box is checked.
        chcGerarLancContAdic.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcGerarLancContAdicItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chcGerarLancContAdic, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))
        );
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(98, 33));
        btnAdicionar.setMinimumSize(new Dimension(98, 33));
        btnAdicionar.setPreferredSize(new Dimension(98, 33));
        btnAdicionar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))
        );
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(98, 33));
        btnRemover.setMinimumSize(new Dimension(98, 33));
        btnRemover.setPreferredSize(new Dimension(98, 33));
        btnRemover.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 0.1;
        pnlLancamentosAdicionais.add(contatoPanel2, gridBagConstraints);

        // Four-column placeholder model, replaced by LancContAdicTableModel in initTable.
        tblDadosLancamentos.setModel(new DefaultTableModel(new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblDadosLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlLancamentosAdicionais.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlLancamentosAdicionais, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos Adicionais/Provisões", contatoPanel1);

        chcGerarLancamentoPisCofins.setText("Gerar lançamento pis/cofins (F100) ao gerar uma baixa com título deste documento financeiro");
        // The listener keeps the PIS/COFINS panel visible only while this box is checked.
        chcGerarLancamentoPisCofins.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcGerarLancamentoPisCofinsItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(chcGerarLancamentoPisCofins, gridBagConstraints);

        cmbIncidenciaPis.setMinimumSize(new Dimension(400, 20));
        cmbIncidenciaPis.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLancPisCofins.add(cmbIncidenciaPis, gridBagConstraints);

        contatoLabel13.setText("Alíquota Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlLancPisCofins.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLancPisCofins.add(txtAliquotaPis, gridBagConstraints);

        contatoLabel7.setText("Indicador da Origem do Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 6, 0, 1);
        pnlLancPisCofins.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlLancPisCofins.add(cmbIndOrigCred, gridBagConstraints);

        contatoLabel5.setText("Natureza BC Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 6, 0, 1);
        pnlLancPisCofins.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlLancPisCofins.add(cmbNatBCCredito, gridBagConstraints);

        contatoLabel1.setText("Incidência Pis/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlLancPisCofins.add(contatoLabel1, gridBagConstraints);

        contatoLabel14.setText("Alíquota Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlLancPisCofins.add(contatoLabel14, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Título"));

        // The three radio buttons share one group, so at most one is selected; getTipoTitulo maps
        // the choice to 0, 1 or 2.
        contatoButtonGroup1.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        contatoPanel4.add(rdbPagamento, new GridBagConstraints());

        contatoButtonGroup1.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        contatoPanel4.add(rdbRecebimento, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAmbos);
        rdbAmbos.setText("Ambos");
        contatoPanel4.add(rdbAmbos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        pnlLancPisCofins.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLancPisCofins.add(txtAliquotaCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        contatoPanel3.add(pnlLancPisCofins, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamento Sped Contribuições (F100)", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        chcAtivo.setText("Ativo");
        chcAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 40, 0, 0);
        add(chcAtivo, gridBagConstraints);
    }//GEN-END:initComponents

    private void btnAdicionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        btnAdicionarActionPerformed();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void chcGerarLancContAdicItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcGerarLancContAdicItemStateChanged
        chcGerarLancContAdicItemStateChanged();
    }//GEN-LAST:event_chcGerarLancContAdicItemStateChanged

    private void cmbGrupoTipoDocActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbGrupoTipoDocActionPerformed
        // An editable combo reports typed text as a String, while a picked entry is a
        // GrupoTipoDoc. Typed text becomes a new, unsaved group with an upper-case description,
        // which is appended to the model and selected. Typing "aluguel" adds and selects
        // "ALUGUEL". Selecting it fires this handler again, but the item is now a GrupoTipoDoc, so
        // nothing more is added. Typing the same text twice adds two separate objects. The cast
        // assumes the DefaultComboBoxModel installed by afterShow.
        Object selected = cmbGrupoTipoDoc.getSelectedItem();
        if (selected instanceof String) {
            GrupoTipoDoc grupo = new GrupoTipoDoc();
            grupo.setDescricao(((String) selected).toUpperCase());
            DefaultComboBoxModel model = (DefaultComboBoxModel) cmbGrupoTipoDoc.getModel();
            model.addElement(grupo);
            cmbGrupoTipoDoc.setSelectedItem(grupo);
        }
    }//GEN-LAST:event_cmbGrupoTipoDocActionPerformed

    private void chcGerarLancamentoPisCofinsItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcGerarLancamentoPisCofinsItemStateChanged
        chcGerarLancamentoPisCofinsItemStateChanged();
    }//GEN-LAST:event_chcGerarLancamentoPisCofinsItemStateChanged


    /**
     * Creates new form DocFinanceiroFrame
     */
    public DocFinanceiroFrame() {
        // initComponents must run first, because initTable works on the table it creates.
        initComponents();
        initTable();
    }

    /**
     * Does nothing when currentObject is null. Fields whose stored value is null are handled
     * differently: a null identifier leaves the code field as it was, while the other setters
     * receive the null directly. The company name is read through getEmpresa().getPessoa(), so the
     * record must have both.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoDoc vo = (TipoDoc) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getNome());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            // Loads the stored additional entries into the table as row objects.
            tblDadosLancamentos.addRows(vo.getLancContAdicionais(), false);
            chcGerarLancContAdicItemStateChanged();
            chcGerarLancContAdic.setSelectedFlag(vo.getObrigarLancAdicionais());
            cmbGrupoTipoDoc.setSelectedItem(vo.getGrupoTipoDoc());
            chcGerarLancamentoPisCofins.setSelectedFlag(vo.getGerarLancamentoPisCofins());
            cmbIncidenciaPis.setSelectedItem(vo.getIncidenciaPisCofins());
            cmbNatBCCredito.setSelectedItem(vo.getNatBcCredito());
            txtAliquotaPis.setDouble(vo.getAliquotaPis());
            txtAliquotaCofins.setDouble(vo.getAliquotaCofins());
            // The credit-origin code is stored as the position in the two-item list from
            // getComboIndicadorOrigemCredito, so 0 selects the first item and 1 the second; null
            // keeps the current selection.
            if (vo.getIndOrigCred() != null) {
                cmbIndOrigCred.setSelectedIndex(vo.getIndOrigCred());
            }
            setTipoTitulo(vo);
            
            // Refreshes the F100 panel's visibility so it matches the flag applied above.
            chcGerarLancamentoPisCofinsItemStateChanged();
        }
    }

    /**
     * Always creates a new TipoDoc rather than changing the loaded one, so every field the form
     * does not show is absent from the result, apart from the identifier, the logged company and
     * the timestamp copied here. Both branches assign the logged-in company; only the first also
     * carries over the identifier, so a new record keeps a null id.
     */
    public void screenToCurrentObject() {
        TipoDoc vo = new TipoDoc();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        // The name is saved in upper case, for example "aluguel" becomes "ALUGUEL", which is the
        // value checked against the unique-name constraint handled in confirmAction.
        vo.setNome(txtDescricao.getText().toUpperCase());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        // Links every table row back to this new TipoDoc before the list is attached.
        vo.setLancContAdicionais(getLancamentosAdicionais(vo));
        vo.setObrigarLancAdicionais(chcGerarLancContAdic.isSelectedFlag());
        // The cast needs a GrupoTipoDoc or null; typed text has already been replaced by a
        // GrupoTipoDoc in cmbGrupoTipoDocActionPerformed.
        vo.setGrupoTipoDoc((GrupoTipoDoc) cmbGrupoTipoDoc.getSelectedItem());
        vo.setGerarLancamentoPisCofins(chcGerarLancamentoPisCofins.isSelectedFlag());
        vo.setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPis.getSelectedItem());
        vo.setNatBcCredito((NaturezaBCCredito) cmbNatBCCredito.getSelectedItem());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setAliquotaCofins(txtAliquotaCofins.getDouble());
        vo.setTipoTitulo(getTipoTitulo());
        
        // An index of -1 (nothing selected) leaves indOrigCred unset, which isValidBeforeSave
        // later reports when F100 generation is on; 0 or 1 is stored as a short.
        Integer index = cmbIndOrigCred.getSelectedIndex();
        if (index >= 0){
            vo.setIndOrigCred(index.shortValue());
        }
        
        currentObject = vo;
    }

    /**
     * After the superclass clears the widgets, this fills in today's date and the logged company
     * name, drops the timestamp of any record shown before, and refreshes both panels' visibility
     * from their checkbox states.
     */
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        chcGerarLancContAdicItemStateChanged();
        chcGerarLancamentoPisCofinsItemStateChanged();
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoDoc();
    }

    /**
     * Returns false for a null currentObject. Otherwise it checks in a fixed order and stops at
     * the first failure, showing an error and focusing the related field. The name is always
     * required. The additional entries are checked next, and the F100 fields only when
     * gerarLancamentoPisCofins equals 1.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        TipoDoc vo = (TipoDoc) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Nome é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (!validarLancAdicionais(vo)) {
            return false;
        }
        if ((vo.getGerarLancamentoPisCofins() != null) && (vo.getGerarLancamentoPisCofins().equals((short) 1))) {
            retValue = TextValidation.validateRequired(vo.getTipoTitulo());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Tipo de Título é obrigatório quando se for gerar o Lançamento de Pis/Cofins (F100)!");
                rdbAmbos.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getIncidenciaPisCofins());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Incidência Pis/Cofins é obrigatório quando se for gerar o Lançamento de Pis/Cofins (F100)!");
                cmbIncidenciaPis.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getNatBcCredito());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Natureza de Base Cálculo de Crédito é obrigatório quando se for gerar o Lançamento de Pis/Cofins (F100)!");
                cmbNatBCCredito.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getIndOrigCred());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Indicador de Origem de Crédito é obrigatório quando se for gerar o Lançamento de Pis/Cofins (F100)!");
                cmbIndOrigCred.requestFocus();
                return false;
            }

            // Rates must be strictly positive, so 0.0 fails just as a negative value does; for
            // example, PIS 1.65 and COFINS 7.6 pass.
            if (vo.getAliquotaPis() <= 0) {
                ContatoDialogsHelper.showError("Campo Alíquota de Pis é obrigatório quando se for gerar o Lançamento de Pis/Cofins (F100)!");
                txtAliquotaPis.requestFocus();
                return false;
            }

            if (vo.getAliquotaCofins() <= 0) {
                ContatoDialogsHelper.showError("Campo Alíquota de Cofins é obrigatório quando se for gerar o Lançamento de Pis/Cofins (F100)!");
                txtAliquotaCofins.requestFocus();
                return false;
            }

        }
        return retValue;
    }



        /**
         * Runs the superclass confirmation. If the exception chain contains the unique-constraint
         * name for the document name, the user sees a duplicate-description message instead, for
         * example when saving a second "ALUGUEL". Any other ExceptionService is rethrown
         * unchanged.
         */
        @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_DOC_FINANCEIRO_NOME")) {
                throw new ExceptionService("Já existe um Documento Financeiro com esta descrição!");
            }
            throw ex;
        }
    }

    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Loads the lookup data in this order: groups, the fixed credit-origin list, credit natures
     * and PIS/COFINS incidences. An empty group list is accepted, but no natures or no incidences
     * stops the form with a message asking the user to register them first. A lookup error is
     * logged and wrapped in FrameDependenceException with the original message appended.
     */
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List objects = null;
        try {
            objects = Service.simpleFindAll(DAOFactory.getInstance().getDAOGrupoTipoDoc());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Grupos de tipos de documentos."
                    + e.getMessage());
        }
        // Rebuilding the model discards any groups typed in earlier that were not saved.
        cmbGrupoTipoDoc.setModel(new DefaultComboBoxModel(objects.toArray()));

        getComboIndicadorOrigemCredito();

        List lista = null;
        try {
            lista = Service.simpleFindAll(DAOFactory.getInstance().getNaturezaBCCreditoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Base de Cálculo de Crédito."
                    + ex.getMessage());
        }
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException("Primeiro cadastre as Naturezas de Base de Cálculo de Crédito.");
        }
        cmbNatBCCredito.setModel(new DefaultComboBoxModel(lista.toArray()));

        lista = null;
        try {
            lista = Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências de Pis/Cofins."
                    + ex.getMessage());
        }
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException("Primeiro cadastre as Incidências de Pis/Cofins.");
        }

        cmbIncidenciaPis.setModel(new DefaultComboBoxModel(lista.toArray()));
    }

    /**
     * Replaces the placeholder model with the entry model and its column model, and makes the
     * table editable.
     */
    private void initTable() {
        tblDadosLancamentos.setModel(new LancContAdicTableModel(null));
        tblDadosLancamentos.setColumnModel(new LancContAdicColumnModel());
        tblDadosLancamentos.setReadWrite();
        // search buttons on columns 4, 8 and 11, handled by the table model
        ContatoButtonColumn buttonColumn = new ContatoButtonColumn(tblDadosLancamentos, 4, "Pesquisar");
        // The cast requires the table model to implement ContatoButtonColumnListener; the same
        // model instance handles all three button columns.
        buttonColumn.setButtonColumnListener((ContatoButtonColumnListener) tblDadosLancamentos.getModel());
        buttonColumn = new ContatoButtonColumn(tblDadosLancamentos, 8, "Pesquisar");
        buttonColumn.setButtonColumnListener((ContatoButtonColumnListener) tblDadosLancamentos.getModel());

        buttonColumn = new ContatoButtonColumn(tblDadosLancamentos, 11, "Pesquisar");
        buttonColumn.setButtonColumnListener((ContatoButtonColumnListener) tblDadosLancamentos.getModel());
    }

    /**
     * Removes the selected rows from the table and from the list returned by
     * getLancamentosAdicionais.
     */
    private void btnRemoverActionPerformed() {
        tblDadosLancamentos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds a blank entry whose accounts and history are still empty; validarLancAdicionais rejects
     * such a row at save time when the entries are marked as required.
     */
    private void btnAdicionarActionPerformed() {
        LancContAdicDocFinanceiro lancamento = new LancContAdicDocFinanceiro();
        tblDadosLancamentos.addRow(lancamento);
    }

    /**
     * Sets the back-reference to the TipoDoc being built on each row object, then returns the
     * table's object list, which becomes the record's entry collection.
     */
    private List<LancContAdicDocFinanceiro> getLancamentosAdicionais(TipoDoc tpdoc) {
        for (Object obj : tblDadosLancamentos.getObjects()) {
            LancContAdicDocFinanceiro lancamento = (LancContAdicDocFinanceiro) obj;
            lancamento.setTipoDoc(tpdoc);
        }
        return tblDadosLancamentos.getObjects();
    }

    /**
     * Checks the entries only when obrigarLancAdicionais equals 1, otherwise returns true. For
     * each entry it tests the debit account, then the credit account, then the standard history,
     * and reports the first missing one. An empty list passes because the loop never runs.
     */
    private boolean validarLancAdicionais(TipoDoc vo) {
        if ((vo.getObrigarLancAdicionais() != null) && (vo.getObrigarLancAdicionais() == (short) 1)) {
            for (LancContAdicDocFinanceiro l : vo.getLancContAdicionais()) {
                boolean ret = TextValidation.validateRequired(l.getPcDebito());
                if (!ret) {
                    DialogsHelper.showError("Informe a conta de debitos para todos os lançamentos adicionais.");
                    return false;
                }

                ret = TextValidation.validateRequired(l.getPcCredito());
                if (!ret) {
                    DialogsHelper.showError("Informe a conta de credito para todos os lançamentos adicionais.");
                    return false;
                }

                ret = TextValidation.validateRequired(l.getHistoricoPadrao());
                if (!ret) {
                    DialogsHelper.showError("Informe o histórico para todos os lançamentos adicionais.");
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Shows the entries panel only while the box is checked; called directly as well as from the
     * item listener so visibility can be refreshed after data is loaded or cleared.
     */
    private void chcGerarLancContAdicItemStateChanged() {
        pnlLancamentosAdicionais.setVisible(chcGerarLancContAdic.isSelected());
    }

    /**
     * Fixed two-item list; the item's position is the code saved in indOrigCred, so "0-..." is 0
     * and "1-..." is 1.
     */
    private void getComboIndicadorOrigemCredito(){
        List lista = new ArrayList<>();
        lista.add("0-Operação no Mercado Interno");
        lista.add("1-Operação de Importação");
        cmbIndOrigCred.setModel(new DefaultComboBoxModel(lista.toArray()));
    }

    /**
     * Shows the F100 panel only while its box is checked; called directly on load and clear as
     * well as from the listener.
     */
    private void chcGerarLancamentoPisCofinsItemStateChanged() {
        pnlLancPisCofins.setVisible(chcGerarLancamentoPisCofins.isSelected());
    }

    /**
     * Pagamento maps to 0 and Recebimento to 1; Ambos, or no button selected, maps to 2, so the
     * result is never null.
     */
    private Short getTipoTitulo() {
        if (rdbPagamento.isSelected()) {
            return (short) 0;
        } else if (rdbRecebimento.isSelected()) {
            return (short) 1;
        }
        return (short) 2;
    }

    /**
     * Reverses getTipoTitulo: 0 selects Pagamento, 1 Recebimento, and any other stored value, for
     * example 2, selects Ambos.
     */
    private void setTipoTitulo(TipoDoc vo) {
        if (isEquals(vo.getTipoTitulo(), (short) 0)) {
            rdbPagamento.setSelected(true);
        } else if (isEquals(vo.getTipoTitulo(), (short) 1)) {
            rdbRecebimento.setSelected(true);
        } else {
            rdbAmbos.setSelected(true);
        }
    }
}
