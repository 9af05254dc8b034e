/*
 * Swing form for creating and editing a CNAB payment service type, which holds an identifier, a
 * values institution picked from a filtered search panel, a code, a description and an editable
 * table of payment entry forms. The BasePanel framework calls currentObjectToScreen to load an
 * entity into the widgets and screenToCurrentObject to build a new entity from them, and getDAO
 * supplies the DAO used for this entity type. The Adicionar button appends blank entry-form rows
 * and the Remover button drops the selected ones. When the form is read back, each row is pointed
 * at the new parent entity. Deletion is always refused.
 */
package mentor.gui.frame.cnabnovo.tiposervicopagamento;

import com.touchcomp.basementor.model.vo.FormaLancamentoCnabPagamento;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.TipoServicoCnabPagamento;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.tiposervicopagamento.model.FormaLancamentoCnabPagamentoColumnModel;
import mentor.gui.frame.cnabnovo.tiposervicopagamento.model.FormaLancamentoCnabPagamentoTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * The form implements EntityChangedListener only so that it can register itself on the institution
 * search panel, and both callbacks are empty.
 */
public class TipoServicoCnabPagamentoFrame extends BasePanel implements EntityChangedListener {

    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlBotoes;
    private ContatoPanel pnlFormaLancamento;
    private AutoCompleteSearchEntityFrame pnlInstituicaoValores;
    private ContatoTable tblFormaLancamento;
    private ContatoTextField txtCodigo;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtTipoServico;

    /**
     * The order matters: initComponents creates the table and the search panel, initTable then
     * replaces the placeholder table model, and initFields configures the search panel. Running
     * either later step first would hit fields that are still null.
     */
    public TipoServicoCnabPagamentoFrame() {
        initComponents();
        initTable();
        initFields();
    }

    private void initComponents() {

        pnlInstituicaoValores = new AutoCompleteSearchEntityFrame();
        txtCodigo = new ContatoTextField();
        txtTipoServico = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlFormaLancamento = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblFormaLancamento = new ContatoTable();
        pnlBotoes = new ContatoPanel();
        btnRemover = new ContatoButton();
        btnAdicionar = new ContatoButton();
        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();

        // Rows of the grid from top to bottom: 0 is the identifier label, 1 the identifier field,
        // 2 the institution search, 3 the code and service-type labels, 4 their text fields, 5 the
        // button bar and 6 the entry-form table.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(23, 5, 0, 0);
        add(pnlInstituicaoValores, gridBagConstraints);

        txtCodigo.setMinimumSize(new Dimension(40, 25));
        txtCodigo.setPreferredSize(new Dimension(40, 25));
        txtCodigo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtCodigoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        txtTipoServico.setMinimumSize(new Dimension(450, 25));
        txtTipoServico.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtTipoServico, gridBagConstraints);

        contatoLabel1.setText("C\u00f3digo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Tipo de Servi\u00e7o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // This four-row model with generic titles only fills the table until initTable installs
        // the real model and column model.
        tblFormaLancamento.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblFormaLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlFormaLancamento.add(jScrollPane1, gridBagConstraints);

        // The table panel is the only child here with non-zero weights, so it takes all extra
        // width and height when the form is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlFormaLancamento, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(165, 20));
        btnRemover.setPreferredSize(new Dimension(165, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBotoes.add(btnRemover, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(165, 20));
        btnAdicionar.setPreferredSize(new Dimension(165, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBotoes.add(btnAdicionar, gridBagConstraints);

        // The button bar fills the full width of row 5, just above the table whose rows it adds
        // and removes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlBotoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);
    }

    private void txtCodigoActionPerformed(ActionEvent evt) {
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {

        addFormaLancamento();

    }

    private void btnRemoverActionPerformed(ActionEvent evt) {

        removeFormaLancamento();

    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left as they are and nothing is read.
        if (currentObject != null) {
            TipoServicoCnabPagamento vo = (TipoServicoCnabPagamento) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            // The institution is shown through the search panel, so the same panel later returns
            // it in screenToCurrentObject.
            pnlInstituicaoValores.setAndShowCurrentObject(vo.getInstituicaoValores());
            txtCodigo.setText(vo.getCodigo());
            txtTipoServico.setText(vo.getDescricao());
            // The entity's own list of entry forms goes into the table, so later edits and
            // removals work on those row objects.
            tblFormaLancamento.addRows(vo.getFormaLancamento(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every call rather than changing the loaded one, and it replaces
        // currentObject at the end.
        TipoServicoCnabPagamento vo = new TipoServicoCnabPagamento();
        // The identifier is copied only when it is positive. An empty field gives null and a value
        // of 0 fails the test, so in both cases the identifier stays unset. A value of 15 is
        // copied as it is.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtTipoServico.getText());
        // The vo is passed in so that each row can point back to this new parent before the list
        // is set on it.
        vo.setFormaLancamento(getFormaLancamentos(vo));
        // The panel's current object is cast to InstituicaoValores. If no institution has been
        // chosen, whatever the panel returns for an empty selection is stored.
        vo.setInstituicaoValores((InstituicaoValores) pnlInstituicaoValores.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void newAction() throws ExceptionService {

    }

    @Override
    public void deleteAction() throws ExceptionService {

        // Every delete request fails with this message, so this form can never remove a service
        // type.
        throw new ExceptionService("Operação não Permitida");
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoServicoCnabPagamento();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the institution search, the first input the user fills in.
        pnlInstituicaoValores.requestFocus();
    }

    /**
     * Each table row is cast to FormaLancamentoCnabPagamento, which holds because the table is
     * only filled from the entity's list and from addFormaLancamento. Each row then gets vo as its
     * service type.
     */
    private List<FormaLancamentoCnabPagamento> getFormaLancamentos(TipoServicoCnabPagamento vo) {
        FormaLancamentoCnabPagamento f;
        for (Object ob : tblFormaLancamento.getObjects()) {
            f = ((FormaLancamentoCnabPagamento) ob);
            f.setTipoServico(vo);
        }
        // The result is the table's object list, whose rows were given the back-reference in the
        // loop above.
        return tblFormaLancamento.getObjects();
    }

    private void initTable() {
        // The table starts with an empty list of entry forms. The column model is set after the
        // table model so that the columns match it.
        tblFormaLancamento.setModel(new FormaLancamentoCnabPagamentoTableModel(new ArrayList<FormaLancamentoCnabPagamento>()));
        tblFormaLancamento.setColumnModel(new FormaLancamentoCnabPagamentoColumnModel());
        tblFormaLancamento.setDontController();
        tblFormaLancamento.setReadWrite();
    }

    private void initFields() {
        // Only institutions whose liberarCnab flag equals 1 are offered, and the value is cast to
        // short to fit the filter.
        pnlInstituicaoValores.setBaseDAO(DAOFactory.getInstance().getInstituicaoValoresDAO(), Arrays.asList(new BaseFilter("liberarCnab", EnumConstantsCriteria.EQUAL, (short) 1)));
        pnlInstituicaoValores.getLblCustom().setText("Instituição de Valor");
        // This registers the form for institution changes, but objectChanged and objectFindChanged
        // do nothing, so picking an institution has no other effect on the form.
        pnlInstituicaoValores.addEntityChangedListener(this);
        txtCodigo.setColuns(3);
        txtTipoServico.setColuns(250);
    }


    @Override
    public void cloneObject() throws Exception {
        // Cloning is left entirely to BasePanel. No fields of this form are reset here.
        super.cloneObject();

    }

    /**
     * Called by the search panel when the institution changes; intentionally empty.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    private void addFormaLancamento() {
        // A blank entry form is appended as a new row, and the user fills it in through the
        // editable table. Its link to the parent is set only later, in getFormaLancamentos.
        FormaLancamentoCnabPagamento vo = new FormaLancamentoCnabPagamento();
        tblFormaLancamento.addRow(vo);
    }

    private void removeFormaLancamento() {
        // Only the selected rows are removed from the table model. The change reaches the entity
        // the next time screenToCurrentObject runs.
        tblFormaLancamento.deleteSelectedRowsFromStandardTableModel();
    }
}
