/*
 * Swing panel that edits a phase formulation tied to one production route (RoteiroProducao).
 * Choosing a route with the finder loads its production phases, shows their cell descriptions and
 * creates one empty item per phase in the embedded item panel. currentObjectToScreen fills the
 * widgets from a loaded record, and screenToCurrentObject builds a fresh entity from them, linking
 * each item and SPED production-type row back to it. The roteiroProducao and dataAtualizacao
 * fields carry values that have no editable widget between those two directions. Before saving, a
 * per-route duplicate check that can ask the user runs first, then the validator bean. Cloning
 * asks for a target route and maps each item onto that route's phase with the same order number.
 */
package mentor.gui.frame.pcp.formulacaofases;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.FormulacaoFasesTpProdSped;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.formulacaofases.ValidFormulacaoFasesImpl;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pcp.formulacaofases.model.FormFasesTipoProdSpedColumnModel;
import mentor.gui.frame.pcp.formulacaofases.model.FormFasesTipoProdSpedTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.utilities.CoreUtilityFactory;

public class FormulacaoFasesFrame extends BasePanel {

    /**
     * Selected route. The finder sets it, currentObjectToScreen sets it from the loaded record and
     * clearRoteiroProducao resets it to null. screenToCurrentObject copies it into the entity, so
     * it must be set before saving.
     */
    private RoteiroProducao roteiroProducao;
    private static final TLogger logger = TLogger.get(FormulacaoFasesFrame.class);
    /**
     * Update timestamp from the loaded record. No widget displays it, so it is kept here and
     * written back unchanged by screenToCurrentObject.
     */
    private Timestamp dataAtualizacao;
    /**
     * Item editor, created with the field. The constructor gives it a back-reference to this frame
     * and places it in the "Itens" tab's scroll pane.
     */
    private ItemFormulacaoFasesFrame pnlItensFormulacao = new ItemFormulacaoFasesFrame();
    private ContatoSearchButton btnPesquisarTpProducao;
    private ContatoDeleteButton btnRemoverTpProducao;
    private ContatoButton btnRoteiroProducao;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcFormulacaoLivre;
    private ContatoCheckBox chcPrincipal;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblDescricao;
    private ContatoPanel pnlEquipamento;
    private ContatoTable tblTiposProducao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoTextArea txtFases;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtRevisao;
    private ContatoTextField txtRoteiroProducao;

    /**
     * initComponents must run first because it creates contatoScrollPane1 and tblTiposProducao.
     * The empty designer table model set there is replaced here by the SPED production-type table
     * and column models, and the null argument starts the table with no rows.
     */
    public FormulacaoFasesFrame() {
        initComponents();
        pnlItensFormulacao.setFormulacaoFasesFrame(this);
        contatoScrollPane1.setViewportView(pnlItensFormulacao);
        tblTiposProducao.setModel(new FormFasesTipoProdSpedTableModel(null));
        tblTiposProducao.setColumnModel(new FormFasesTipoProdSpedColumnModel());
        tblTiposProducao.setReadWrite();
    }

    /**
     * Builds the layout with GridBagLayout: identifier, revision, date and company in the top row,
     * then the flags and route button, then three tabs for route data, items and production types.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        pnlEquipamento = new ContatoPanel();
        txtRoteiroProducao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtFases = new ContatoTextArea();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        jScrollPane9 = new JScrollPane();
        tblTiposProducao = new ContatoTable();
        contatoPanel17 = new ContatoPanel();
        btnRemoverTpProducao = new ContatoDeleteButton();
        btnPesquisarTpProducao = new ContatoSearchButton();
        contatoPanel2 = new ContatoPanel();
        chcAtivo = new ContatoCheckBox();
        chcFormulacaoLivre = new ContatoCheckBox();
        chcPrincipal = new ContatoCheckBox();
        btnRoteiroProducao = new ContatoButton();
        txtRevisao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        pnlEquipamento.setBorder(BorderFactory.createTitledBorder(null, "Roteiro de Produção", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Segoe UI", 0, 15), new Color(0, 102, 255))); // NOI18N

        txtRoteiroProducao.setToolTipText("Roteiro de Produção");
        txtRoteiroProducao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEquipamento.add(txtRoteiroProducao, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEquipamento.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Fases Produtivas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEquipamento.add(contatoLabel3, gridBagConstraints);

        jScrollPane1.setToolTipText("Fases Produtivas");
        jScrollPane1.setMinimumSize(new Dimension(270, 96));
        jScrollPane1.setPreferredSize(new Dimension(270, 96));

        txtFases.setColumns(20);
        txtFases.setLineWrap(true);
        txtFases.setRows(5);
        txtFases.setReadOnly();
        jScrollPane1.setViewportView(txtFases);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        pnlEquipamento.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel3.add(pnlEquipamento, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição roteiro");
        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // FixedLengthDocument(200) limits the description to 200 characters as it is typed or
        // pasted.
        txtDescricao.setDocument(new FixedLengthDocument(200));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel3);

        contatoScrollPane1.setMinimumSize(new Dimension(600, 600));
        contatoScrollPane1.setPreferredSize(new Dimension(600, 600));
        contatoTabbedPane1.addTab("Itens", contatoScrollPane1);

        jScrollPane9.setMinimumSize(new Dimension(350, 200));
        jScrollPane9.setPreferredSize(new Dimension(350, 200));

        // Placeholder model with no columns; the constructor replaces it with the real SPED
        // production-type model after this method returns.
        tblTiposProducao.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane9.setViewportView(tblTiposProducao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(jScrollPane9, gridBagConstraints);

        // Each button listener only forwards to a private handler, which calls the method that
        // does the work.
        btnRemoverTpProducao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverTpProducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel17.add(btnRemoverTpProducao, gridBagConstraints);

        btnPesquisarTpProducao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTpProducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel17.add(btnPesquisarTpProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel16.add(contatoPanel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoPanel16, gridBagConstraints);

        contatoTabbedPane1.addTab("Tipo Produção", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcAtivo, gridBagConstraints);

        chcFormulacaoLivre.setText("Formulação Livre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcFormulacaoLivre, gridBagConstraints);

        chcPrincipal.setText("Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcPrincipal, gridBagConstraints);

        btnRoteiroProducao.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnRoteiroProducao.setText("Pesquisar Roteiro ");
        btnRoteiroProducao.setMinimumSize(new Dimension(200, 20));
        btnRoteiroProducao.setPreferredSize(new Dimension(200, 20));
        btnRoteiroProducao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRoteiroProducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnRoteiroProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 13;
        add(contatoPanel2, gridBagConstraints);

        txtRevisao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtRevisao, gridBagConstraints);

        contatoLabel4.setText("Revisão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }

    private void btnRoteiroProducaoActionPerformed(ActionEvent evt) {
        findRoteiroProducao();
    }

    private void btnRemoverTpProducaoActionPerformed(ActionEvent evt) {
        removerTiposProducao();
    }

    private void btnPesquisarTpProducaoActionPerformed(ActionEvent evt) {
        pesquisarTiposProducao();
    }

    /**
     * Does nothing when no record is loaded. The company and the route are dereferenced without a
     * check, so a loaded record must have both. The identifier is written only when present, so a
     * record without one leaves the field as it is.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            FormulacaoFases vo = (FormulacaoFases) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtDescricao.setText(vo.getDescricao());
            // The field has to be set before roteiroProducaoToScreen, which reads it back. The
            // phase text comes from the stored route, not from the items, so the items keep their
            // saved contents.
            setRoteiroProducao(vo.getRoteiroProducao());
            roteiroProducaoToScreen();
            fasesProdutivasToScreen(vo.getRoteiroProducao().getFasesProdutivas());
            // The stored items are loaded as they are; unlike choosing a route, nothing is rebuilt
            // from the route's phases here.
            pnlItensFormulacao.setList(vo.getItemFormulacaoFases());
            pnlItensFormulacao.first();
            chcPrincipal.setSelectedFlag(vo.getPrincipal());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chcFormulacaoLivre.setSelectedFlag(vo.getFormulacaoLivre());
            tblTiposProducao.addRows(vo.getTiposProducaoSped(), false);
            txtRevisao.setText(vo.getRevisao());
        }
    }

    /**
     * Always builds a new entity instead of changing the previous currentObject. An identifier is
     * copied only when it is greater than zero, so an empty field or 0 leaves it null and the
     * record counts as new.
     */
    @Override
    public void screenToCurrentObject() {
        FormulacaoFases vo = new FormulacaoFases();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The company comes from the logged session, not from the text in txtEmpresa, which is
        // only for display.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setRoteiroProducao(getRoteiroProducao());
        vo.setDescricao(txtDescricao.getText());
        // Each item's parent link is pointed at the new entity before the list is attached, so no
        // item still refers to the object built on an earlier call.
        for (Object o : pnlItensFormulacao.getList()) {
            ItemFormulacaoFases i = (ItemFormulacaoFases) o;
            i.setFormulacaoFases(vo);
        }
        vo.setItemFormulacaoFases(pnlItensFormulacao.getList());
        vo.setFormulacaoLivre(chcFormulacaoLivre.isSelectedFlag());
        vo.setPrincipal(chcPrincipal.isSelectedFlag());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setTiposProducaoSped(tblTiposProducao.getObjects());
        // The same back-link is applied to the production-type rows, through the list just set on
        // the entity.
        vo.getTiposProducaoSped().forEach(i -> i.setFormulacaoFases(vo));
        vo.setRevisao(txtRevisao.getText());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getFormulacaoFasesDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * FinderFrame.findOne returns the chosen route, or null when the search is cancelled. A null
     * result clears the route, the phase text and every item. For each grade-color link the code
     * loads the grade-color, its product grade, product, color and unit of measure before they are
     * used. Choosing a route discards the current items and overwrites the typed description with
     * the route's description.
     */
    private void findRoteiroProducao() {
        setRoteiroProducao((RoteiroProducao) FinderFrame.findOne(DAOFactory.getInstance().getRoteiroProducaoDAO()));
        if (getRoteiroProducao() != null) {
            initializeObject(DAOFactory.getInstance().getRoteiroProducaoDAO(), getRoteiroProducao(), 1);
            for (Object o : getRoteiroProducao().getRoteiroProducaoGrCor()) {
                RoteiroProducaoGrCor r = (RoteiroProducaoGrCor) o;
                initializeObject(getDAO(), r.getGradeCor(), 0);
                initializeObject(getDAO(), r.getGradeCor().getProdutoGrade(), 0);
                initializeObject(getDAO(), r.getGradeCor().getProdutoGrade().getProduto(), 0);
                initializeObject(getDAO(), r.getGradeCor().getCor(), 0);
                initializeObject(getDAO(), r.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida(), 0);
            }
            roteiroProducaoToScreen();
            setItensFormulacao();
            txtDescricao.setText(getRoteiroProducao().getDescricao());
        } else {
            clearRoteiroProducao();
        }
    }

    /**
     * Shows the route as identifier, " - " and description. For example, route 12 described as
     * "Corte" is shown as "12 - Corte". With no route set, it clears the route data and items
     * instead.
     */
    private void roteiroProducaoToScreen() {
        if (getRoteiroProducao() != null) {
            txtRoteiroProducao.setText(getRoteiroProducao().getIdentificador() + " - " + getRoteiroProducao().getDescricao());
        } else {
            clearRoteiroProducao();
        }
    }

    /**
     * Resets the shared field, both route displays and the item panel together, so the items never
     * belong to a route that is no longer selected.
     */
    private void clearRoteiroProducao() {
        setRoteiroProducao(null);
        txtRoteiroProducao.clear();
        txtFases.clear();
        pnlItensFormulacao.setList(new ArrayList<>());
        pnlItensFormulacao.first();
        pnlItensFormulacao.repaint();
    }

    /**
     * Creates one item per route phase, in the route's phase order. Each item starts with an empty
     * list of sub-items. The phase text is built at the same time, one cell description per line.
     * For example, phases whose cells are "Corte" and "Costura" give "Corte\nCostura\n". Each
     * phase is initialized first because its cell is read immediately after.
     */
    private void setItensFormulacao() {
        List dados = new ArrayList();
        String fases = "";
        for (Object o : getRoteiroProducao().getFasesProdutivas()) {
            FaseProdutiva f = (FaseProdutiva) o;
            initializeObject(DAOFactory.getInstance().getFaseProdutivaDAO(), f, 1);
            fases = fases + f.getCelulaProdutiva().getDescricao() + "\n";
            ItemFormulacaoFases i = new ItemFormulacaoFases();
            i.setFaseProdutiva(f);
            i.setItensFormFasesProdutivas(new ArrayList<>());
            dados.add(i);
        }
        txtFases.setText(fases);
        pnlItensFormulacao.setList(dados);
        pnlItensFormulacao.first();
    }

    /**
     * After the base clear, refills the date with now and the company with the logged company, and
     * empties the items, so a blank form already shows those defaults.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        pnlItensFormulacao.setList(new ArrayList<>());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * The duplicate check runs first and can end the save on its own. Only when it passes is the
     * validator bean consulted, and its answer is returned.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        FormulacaoFases vo = (FormulacaoFases) currentObject;
        retValue = validarSeExisteFormulacaoFases(vo);
        if (retValue == false) {
            return false;
        }
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidFormulacaoFasesImpl.class));
    }

    @Override
    public void initializeObject(Object o) {
        FormulacaoFases vo = (FormulacaoFases) currentObject;
    }

    /**
     * Builds the same one-line-per-cell phase text as setItensFormulacao but leaves the items
     * untouched. It is used when showing a stored record whose items already exist. An empty phase
     * list gives empty text.
     */
    private void fasesProdutivasToScreen(List fasesProdutivas) {
        String fases = "";
        for (Object o : fasesProdutivas) {
            FaseProdutiva vo = (FaseProdutiva) o;
            initializeObject(DAOFactory.getInstance().getFaseProdutivaDAO(), vo, 1);
            fases = fases + vo.getCelulaProdutiva().getDescricao() + "\n";
        }
        txtFases.setText(fases);
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    @Override
    public void print() {
    }

    /**
     * Searches for another formulation with the same route. When the record has an identifier, it
     * excludes itself so that editing does not match its own row.
     */
    private boolean validarSeExisteFormulacaoFases(FormulacaoFases vo) {
        try {
            BaseCriteria b = BaseCriteria.create(getDAO().getVOClass());
            b.and().equal("roteiroProducao", vo.getRoteiroProducao());
            if (vo.getIdentificador() != null) {
                b.and().notEqual("identificador", vo.getIdentificador());
            }
            Object found = Service.executeSearchUniqueResult(b);
            // With no match, the save goes on. With a match, any answer other than yes also falls
            // through and returns true.
            if (found == null) {
                return true;
            }
            // answering yes stops the save
            if (DialogsHelper.showQuestion("Já existe formulação para o roteiro informado,"
                    + " deseja interromper a operação?") == JOptionPane.YES_OPTION) {
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se já existe formulação para o produto/grade informados.");
        }
        return true;
    }

    /**
     * Defaults for a new record: the free-formulation flag comes from the PCP options, active and
     * principal are ticked, and one production-type row with the default SPED type from the PCP
     * options is added.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcFormulacaoLivre.setSelectedFlag(StaticObjects.getOpcoesPCP().getUsarFormulacaoLivreSE());
        chcAtivo.setSelected(true);
        chcPrincipal.setSelected(true);
        FormulacaoFasesTpProdSped g = new FormulacaoFasesTpProdSped();
        g.setTipoProducaoSped(StaticObjects.getOpcoesPCP().getTipoProducaoSpedPadrao());
        this.tblTiposProducao.addRow(g);
    }

    /**
     * Clones the current record onto a route chosen through the finder. Cancelling the finder
     * throws "Operação cancelada.", which ends the clone.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        FormulacaoFases form = (FormulacaoFases) currentObject;
        RoteiroProducao rot = (RoteiroProducao) finder(DAOFactory.getInstance().getRoteiroProducaoDAO());
        if (rot == null) {
            throw new ExceptionService("Operação cancelada.");
        }
        return clone(form, rot);
    }

    /**
     * Deep-clones the entity, then matches each cloned item to the target route's phase with the
     * same order number. Phases without an order number never match. On a match, the item's phase
     * and parent links, and those of its sub-items and loss items, are pointed at the clone. Any
     * item without a match throws with its order number, so the target must contain every source
     * order number. For example, source orders 1 and 2 pass against target phases 1, 2 and 3, but
     * fail on 2 against phases 1 and 3.
     */
    private FormulacaoFases clone(FormulacaoFases form, RoteiroProducao rot) throws ExceptionService {
        FormulacaoFases cloned = (FormulacaoFases) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(form);
        for (ItemFormulacaoFases itemF : cloned.getItemFormulacaoFases()) {
            Optional<FaseProdutiva> found = rot.getFasesProdutivas().stream().filter(i ->
                    i.getNumeroOrdem() != null && i.getNumeroOrdem().equals(itemF.getFaseProdutiva().getNumeroOrdem())
            ).findFirst();
            if (found.isPresent()) {
                itemF.setFaseProdutiva(found.get());
                itemF.setFormulacaoFases(cloned);
                itemF.getItensFormFasesProdutivas().forEach(aux -> aux.setItemFormulacaoFase(itemF));
                itemF.getItemPerdaFormFaseProd().forEach(aux -> aux.setItemFormulacaoFases(itemF));
            } else {
                throw new ExceptionService("Fase produtiva não encontrada no roteiro. O roteiro deve possuir as mesmas "
                        + "fases produtivas: " + itemF.getFaseProdutiva().getNumeroOrdem());
            }
        }
        // The new route is attached only after every item has been matched, so a failed match
        // never produces a clone pointing at a half-mapped route.
        cloned.setRoteiroProducao(rot);
        return cloned;
    }

    /**
     * Opens a multi-select finder for SPED production types. External industrialization and
     * internal dismantle codes are not added; each shows an information message instead.
     */
    private void pesquisarTiposProducao() {
        List<TipoProducaoSped> tipos = finderLista(DAOFactory.getInstance().getDAOTipoProducaoSped());
        List<FormulacaoFasesTpProdSped> aux = this.tblTiposProducao.getObjects();
        tipos.forEach(i -> {
            if (i.getCodigo().shortValue() == EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO.value) {
                DialogsHelper.showInfo("Tipo Produção industrialização só deve ser utilizado no PCP Linha.");
            } else if (i.getCodigo().shortValue() == EnumConstTipoProducaoSped.PRODUCAO_INTERNA_DESMANCHE.value) {
                DialogsHelper.showInfo("Tipo Produção desmanche só deve ser utilizado no PCP Linha.");
            } else {
                // A type already in the table is matched with equals and skipped, so choosing it
                // again does not create a second row for the same type.
                Optional<FormulacaoFasesTpProdSped> found = aux.stream().filter(a -> a.getTipoProducaoSped().equals(i)).findFirst();
                if (!found.isPresent()) {
                    FormulacaoFasesTpProdSped g = new FormulacaoFasesTpProdSped();
                    g.setTipoProducaoSped(i);
                    this.tblTiposProducao.addRow(g);
                }
            }
        });
    }

    /**
     * Removes the selected table rows. The records are kept in currentObject only when
     * screenToCurrentObject next reads the table.
     */
    private void removerTiposProducao() {
        this.tblTiposProducao.deleteSelectedRowsFromStandardTableModel();
    }
}
