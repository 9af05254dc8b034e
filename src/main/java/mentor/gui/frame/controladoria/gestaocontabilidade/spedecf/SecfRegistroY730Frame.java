/*
 * Provides a Swing sub-form that keeps a list of deduction records and shows them in a table
 * beside the form. Each record holds a deduction type, donation type, date, amount, recipient
 * person type, CPF/CNPJ and a note. currentObjectToScreen and screenToCurrentObject move data
 * between the widgets and the inherited currentObject, and updateTable copies the inherited list
 * into the table after changes to it. The two combo boxes hold only placeholder strings until
 * afterShow replaces them with records loaded from the DAOs, so afterShow must run before records
 * can be built or validated. Leaving the CPF/CNPJ field formats and checks it, and picking a
 * deduction type presets the recipient person type.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.SecfIdentDonDestDeducoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfTipoDeducaoIncentivada;
import com.touchcomp.basementor.model.vo.SecfTipoDoacao;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroY730ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroY730TableModel;
import mentor.service.Service;
import mentor.util.FormatUtil;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Works through the inherited BasePanel machinery: the toolbar calls back into the overridden
 * hooks below, and currentObject, currentIndex and the list are state shared with the superclass.
 */
public class SecfRegistroY730Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    /**
     * Set and returned only through the two accessors below; no other method in this class reads
     * it.
     */
    private SpedEcfFrame spedEcfFrame;

    /**
     * The order is required: initComponents creates every widget, and initFields and initTable
     * then configure widgets that must already exist.
     */
    public SecfRegistroY730Frame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        // Binds the toolbar to this panel so its buttons act on this form's current object and
        // list.
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    private void initTable() {
        tblItens.setDontController();
        // Replaces the four-row placeholder model set in initComponents with the real table model,
        // starting from an empty list; setList and updateTable fill the rows later.
        tblItens.setModel(new SecfRegistroY730TableModel(new ArrayList()));
        tblItens.setColumnModel(new SecfRegistroY730ColumnModel());
        // Clicking a row loads that record into the form, but only while the toolbar reports state
        // 0; in any other state, selecting a row leaves currentObject and the form untouched.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (toolbarItensBasicButtons1.getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        // currentObject must be set before currentObjectToScreen, because that
                        // method reads it; the row index is stored afterwards as currentIndex.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    /**
     * Lays out every widget on a GridBagLayout. Form fields stack in column 0 by gridy: toolbar 0,
     * identifier 1–2, deduction type 6–7, donation type 8–9, date 10–11, value 12–13, person type
     * 14, CPF/CNPJ 15–16 and note 18–19. The table fills column 2.
     */
    private void initComponents() {

        HouveTermoIntimacaoRfbEntregaEcf = new ContatoButtonGroup();
        TransmissaoEcfPrazoPrevistoIntimacao = new ContatoButtonGroup();
        // The toolbar receives this panel in its constructor, and initFields binds it again
        // through setBasePanel.
        toolbarItensBasicButtons1 = new ContatoToolbarItens( this );
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDataLucroLiquido = new ContatoLabel();
        txtDataDeducao = new ContatoDateTextField();
        lblValorLucroLiquido = new ContatoLabel();
        txtValorDeducao = new ContatoDoubleTextField();
        pnlHouveTermoIntimacaoRfbEntregaEcf = new ContatoPanel();
        rdbTipoPessoaFisica = new ContatoRadioButton();
        rdbTipoPessoaJuridica = new ContatoRadioButton();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);
        contatoLabel9 = new ContatoLabel();
        cmbTipoDoacao = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();
        cmbTipoDeducao = new ContatoComboBox();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        txtCGC = new ContatoMaskTextField();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // The identifier is only displayed here; screenToCurrentObject reads it back, but the user
        // cannot type into it.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDataLucroLiquido.setText("Data da Dedução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataLucroLiquido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataDeducao, gridBagConstraints);

        lblValorLucroLiquido.setText("Valor da Dedução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblValorLucroLiquido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorDeducao, gridBagConstraints);

        pnlHouveTermoIntimacaoRfbEntregaEcf.setBorder(BorderFactory.createTitledBorder("Tipo Pessoa do Destinatário da Dedução"));
        pnlHouveTermoIntimacaoRfbEntregaEcf.setMinimumSize(new Dimension(400, 45));

        // Both radio buttons join the same button group, so selecting one clears the other; the
        // titled panel beside them only holds them visually.
        HouveTermoIntimacaoRfbEntregaEcf.add(rdbTipoPessoaFisica);
        rdbTipoPessoaFisica.setText("Física");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlHouveTermoIntimacaoRfbEntregaEcf.add(rdbTipoPessoaFisica, gridBagConstraints);

        HouveTermoIntimacaoRfbEntregaEcf.add(rdbTipoPessoaJuridica);
        rdbTipoPessoaJuridica.setText("Jurídica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHouveTermoIntimacaoRfbEntregaEcf.add(rdbTipoPessoaJuridica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlHouveTermoIntimacaoRfbEntregaEcf, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 300));
        jScrollPane2.setPreferredSize(new Dimension(452, 300));

        // This placeholder model is replaced by initTable after initComponents returns.
        tblItens.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblItens);

        // gridheight 20 with both weights at 1.0 makes the table span every form row and take all
        // extra width and height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);
        add(jScrollPane2, gridBagConstraints);

        contatoLabel9.setText("Tipo de Doação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        // Placeholder items only; afterShow swaps in a model built from DAO records, which
        // screenToCurrentObject and setTipoPessoa cast to their entity types.
        cmbTipoDoacao.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTipoDoacao.setMinimumSize(new Dimension(450, 20));
        cmbTipoDoacao.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoDoacao, gridBagConstraints);

        contatoLabel10.setText("Tipo de Dedução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        cmbTipoDeducao.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTipoDeducao.setMinimumSize(new Dimension(450, 20));
        cmbTipoDeducao.setPreferredSize(new Dimension(450, 20));
        // Any action on this combo runs setTipoPessoa. That includes a selection made by code,
        // since setSelectedItem on a JComboBox fires action events, so the person type chosen by
        // hand can be overwritten.
        cmbTipoDeducao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTipoDeducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoDeducao, gridBagConstraints);

        contatoLabel11.setText("CPF/CNPJ do Destinatário da Dedução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 gives this last row the leftover height, and the rows above stay packed at
        // the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtObservacao, gridBagConstraints);

        txtCGC.setMinimumSize(new Dimension(300, 18));
        txtCGC.setPreferredSize(new Dimension(300, 18));
        txtCGC.putClientProperty("ACCESS", 1);
        // Limits the CPF/CNPJ input to 18 characters.
        txtCGC.setDocument(new FixedLengthDocument(18));
        // Formatting and validation of the CPF/CNPJ run when the field loses focus, through
        // cgcFocus.
        txtCGC.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCGCFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(txtCGC, gridBagConstraints);
    }

    private void txtCGCFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void cmbTipoDeducaoActionPerformed(ActionEvent evt) {
        setTipoPessoa();
    }

    @Override
    public void currentObjectToScreen() {
        // With a null currentObject nothing is changed, and the form keeps whatever it showed.
        if (currentObject != null) {
            SecfIdentDonDestDeducoesLucroReal vo = (SecfIdentDonDestDeducoesLucroReal) currentObject;
            // A null identifier clears the field. The remaining fields are
            // always overwritten, null values included.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.setText(null);
            }
            // Setting the deduction type fires its action listener, which presets the radio
            // buttons through setTipoPessoa. The radio buttons are then set again below from the
            // stored tipoDestinatario, so the stored value is what the user sees.
            cmbTipoDeducao.setSelectedItem(vo.getTipoDeducao());
            cmbTipoDoacao.setSelectedItem(vo.getTipoDoacao());
            txtDataDeducao.setCurrentDate(vo.getDataDeducao());
            txtValorDeducao.setDouble(vo.getValorDeducao());
            // NAO selects Física; any other stored value selects Jurídica.
            if (isEquals(vo.getTipoDestinatario(), EnumConstantsMentorSimNao.NAO.getValue())) {
                rdbTipoPessoaFisica.setSelected(true);
            } else {
                rdbTipoPessoaJuridica.setSelected(true);
            }
            txtCGC.setText(vo.getIdentificacaoDestinatario());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object on each call instead of updating the existing currentObject, so only
        // the values set below end up in currentObject.
        SecfIdentDonDestDeducoesLucroReal vo = new SecfIdentDonDestDeducoesLucroReal();
        // The identifier is copied only when it is positive; an empty field or 0 leaves
        // setIdentificador uncalled on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setTipoDeducao((SecfTipoDeducaoIncentivada) cmbTipoDeducao.getSelectedItem());
        vo.setTipoDoacao((SecfTipoDoacao) cmbTipoDoacao.getSelectedItem());
        vo.setDataDeducao(txtDataDeducao.getCurrentDate());
        vo.setValorDeducao(txtValorDeducao.getDouble());

        // Reverses the mapping in currentObjectToScreen: Física stores NAO, and Jurídica or no
        // selection stores SIM.
        if (rdbTipoPessoaFisica.isSelected()) {
            vo.setTipoDestinatario(EnumConstantsMentorSimNao.NAO.getValue());
        } else {
            vo.setTipoDestinatario(EnumConstantsMentorSimNao.SIM.getValue());
        }

        // Stores the CPF/CNPJ as returned by ToolString.refina, not the display text of the masked
        // field.
        vo.setIdentificacaoDestinatario(ToolString.refina(txtCGC.getText()));

        vo.setObservacao(txtObservacao.getText());

        // Replaces currentObject with the new instance, which isValidBeforeSave() then casts and
        // checks.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Looks up the DAO for the records edited here from CoreDAOFactory.getInstance() on each
        // call.
        return CoreDAOFactory.getInstance().getDAOSecfIdentDonDestDeducoesLucroReal();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the deduction type combo, which is also the first field
        // isValidBeforeSave checks.
        cmbTipoDeducao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the superclass clears the form, the table is rebuilt from the current list so the
        // two match.
        super.clearScreen();
        updateTable();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Casts currentObject and expects it to hold a SecfIdentDonDestDeducoesLucroReal, such as
        // the one screenToCurrentObject builds.
        SecfIdentDonDestDeducoesLucroReal vo = (SecfIdentDonDestDeducoesLucroReal) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks the required fields in a fixed order and stops at the first failure: it shows one
     * error, moves focus to that field and returns false. For example, if a deduction type is set
     * but the donation type and date are empty, only the donation type message appears. Returns
     * true only when all six checks pass.
     */
    public boolean isValidBeforeSave(SecfIdentDonDestDeducoesLucroReal vo) {

        if (!TextValidation.validateRequired(vo.getTipoDeducao())) {
            DialogsHelper.showError("Campo Tipo de Dedução é obrigatório!");
            cmbTipoDeducao.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getTipoDoacao())) {
            DialogsHelper.showError("Campo Tipo de Doação é obrigatório!");
            cmbTipoDoacao.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getDataDeducao())) {
            DialogsHelper.showError("Campo Data da Dedução é obrigatório!");
            txtDataDeducao.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getValorDeducao())) {
            DialogsHelper.showError("Campo Valor da Dedução é obrigatório!");
            txtValorDeducao.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getTipoDestinatario())) {
            DialogsHelper.showError("Campo Tipo Pessoa do Destinatário da Dedução é obrigatório!");
            // A missing person type puts focus on the Física button.
            rdbTipoPessoaFisica.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getIdentificacaoDestinatario())) {
            DialogsHelper.showError("Campo Identificação do Destinatário da Dedução é obrigatório!");
            txtCGC.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void addCurrentObjectToList() {
        // Refreshes the table after the superclass adds currentObject to the list, so the new
        // record shows up as a row.
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void setList(List list) {
        // The superclass stores the list first, and then the same list is loaded into the table.
        super.setList(list);
        tblItens.addRows(list, false);
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // Refreshes the table from the list before the confirm step goes on.
        updateTable();
    }

    /**
     * Reloads the table rows from the inherited list. clearScreen, addCurrentObjectToList and
     * confirmBeforeAction all use it.
     */
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Lets the superclass finish first, then fills both combo boxes. Deduction types load
        // before donation types, and a failure in the first load stops before the second is tried.
        super.afterShow();
        try {
            List items = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfTipoDeducaoIncentivada());
            // The new model holds the loaded entity objects themselves, so a selected item can be
            // cast back to SecfTipoDeducaoIncentivada.
            cmbTipoDeducao.setModel(new DefaultComboBoxModel(items.toArray()));
        } catch (ExceptionService ex) {
            // Logs the failure and rethrows it as FrameDependenceException with the service
            // message appended, so the caller of afterShow receives that message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Dedução Incentivadas." + ex.getMessage());
        }

        try {
            List items = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfTipoDoacao());
            cmbTipoDoacao.setModel(new DefaultComboBoxModel(items.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Doações." + ex.getMessage());
        }

    }

    //
    // confirma o texto do txtCGC e aplica a mascara
    // executado no focusLost()
    //
    public void cgcFocus() {
        try {
            // commitEdit pushes the typed text into the masked field's value. If it throws
            // ParseException, the error is dropped and no formatting or validation happens.
            txtCGC.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException e) {
        }
    }

    //
    // metodo para colocar a mascara no txtCGC
    // executado no focusLost()
    //
    public void mascaraCgcCPF() {
        // The refined text decides the outcome: null or blank clears the field, and anything else
        // is formatted as CPF/CNPJ and then validated, which may clear the field again.
        String cgc = ToolString.refina(txtCGC.getText());

        if (cgc != null && cgc.trim().length() > 0) {
            txtCGC.setText(FormatUtil.formatCNPJCPF(cgc));
            this.validarMascaraCgc();
        } else {
            txtCGC.setText(null);
        }
    }

    //
    // metodo para validar CGC
    // limpa o campo se o CPF/CNPJ for invalido
    //
    public boolean validarMascaraCgc() {
        // Reads the field through getString after the formatting step and refines it again before
        // checking.
        String cgc = ToolString.refina(txtCGC.getString());

        if (cgc != null && cgc.trim().length() > 0) {
            // A fixed literal is accepted alongside any value that ValidadeCPFCNPJ accepts. Either
            // one is reformatted, and the method returns true.
            if (cgc.equalsIgnoreCase("00000000000000") || ValidadeCPFCNPJ.isValid(cgc)) {
                txtCGC.setText(FormatUtil.formatCNPJCPF(cgc));
                return true;
            } else {
                // An invalid number clears both the value and the text of the field, then shows an
                // error, and the method falls through to return false.
                txtCGC.setValue(null);
                txtCGC.setText(null);
                DialogsHelper.showError("CPF/CNPJ inválido.");
            }
        }
        // A blank field also reaches this line and returns false, with no message shown.
        return false;
    }

    // seleciona o tipo de pessoa conforme o tipo de deducao escolhido
    private void setTipoPessoa() {
        // Runs on each action of the deduction type combo; with nothing selected, the radio
        // buttons stay as they are.
        SecfTipoDeducaoIncentivada tipoDeducao = (SecfTipoDeducaoIncentivada) cmbTipoDeducao.getSelectedItem();
        if (tipoDeducao != null) {
            // A deduction type whose tipoPessoa equals the FISICA id selects Física; any other
            // value selects Jurídica.
            if (ToolMethods.isEquals(tipoDeducao.getTipoPessoa(), EnumConstTipoPessoaComplementar.FISICA.getEnumId())) {
                rdbTipoPessoaFisica.setSelected(true);
            } else {
                rdbTipoPessoaJuridica.setSelected(true);
            }
        }
    }

    /**
     * Button group shared by the Física and Jurídica radio buttons, which keeps at most one of
     * them selected.
     */
    private ContatoButtonGroup HouveTermoIntimacaoRfbEntregaEcf;
    private ContatoButtonGroup TransmissaoEcfPrazoPrevistoIntimacao;
    private ContatoComboBox cmbTipoDeducao;
    private ContatoComboBox cmbTipoDoacao;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel9;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataLucroLiquido;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblValorLucroLiquido;
    private ContatoPanel pnlHouveTermoIntimacaoRfbEntregaEcf;
    private ContatoRadioButton rdbTipoPessoaFisica;
    private ContatoRadioButton rdbTipoPessoaJuridica;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    protected ContatoMaskTextField txtCGC;
    private ContatoDateTextField txtDataDeducao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtObservacao;
    private ContatoDoubleTextField txtValorDeducao;
}
