/*
 * Provides a Swing form for creating and editing ArquivoNIS records and for generating the NIS
 * export file from the record on screen. The constructor builds the widgets, then wires the two
 * buttons and the defaults, then swaps the table's placeholder model for the collaborator model;
 * later steps rely on the earlier ones. currentObjectToScreen and screenToCurrentObject copy
 * values between an ArquivoNIS and the widgets, and isValidBeforeSave checks that object before
 * saving. The collaborator table is filled by querying a service with an admission-date range, and
 * rows can be removed. The "Gerar Arquivo" menu option asks for a target file and runs the
 * generation service inside a MentorRunnable.
 */
package mentor.gui.frame.rh.geracaoarquivos;

import com.touchcomp.basementor.model.vo.ArquivoNIS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.geracaoarquivos.model.ColaboradorArquivoNISColumnModel;
import mentor.gui.frame.rh.geracaoarquivos.model.ColaboradorArquivoNISTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ArquivoNISFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Holds the record's update timestamp, which has no widget. It is read in
     * currentObjectToScreen and written back in screenToCurrentObject, so a save keeps the loaded
     * value. clearScreen resets it to null so a new record does not inherit the timestamp of the
     * previous one.
     */
    private Timestamp dataAtualizacao;

    /**
     * Shared by the error paths of the collaborator filter and of file generation.
     */
    private static final TLogger logger = TLogger.get(ArquivoNISFrame.class);

    private ContatoButtonGroup GroupTipoRemessa;
    private ContatoButton btnFiltrarColaborador;
    private ContatoButton btnRemoveColaborador;
    private ContatoCheckBox chkEnviarDadosRG;
    private ContatoCheckBox chkEnviarDadosTituloEleitor;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblDataAdmicaoFinal;
    private ContatoLabel lblDataAdmicaoInicial;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNrSequencial;
    private ContatoPanel pnlTipoRemessa;
    private ContatoPanel pnlbuttonsSubprojetos;
    private ContatoRadioButton rdbOriginal;
    private ContatoRadioButton rdbRetificador;
    private MentorTable tblColaborador;
    private ContatoDateTextField txtDataAdmissaoFinal;
    private ContatoDateTextField txtDataAdmissaoInicial;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoShortTextField txtNrSequencial;

    /**
     * Order matters: initFields adds listeners to buttons and sets read-only state on fields that
     * initComponents creates, and initTable replaces the placeholder model that initComponents
     * installs. Running them in any other order would hit null fields or leave the placeholder
     * model in place.
     */
    public ArquivoNISFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Lays out the panel with GridBagLayout. The main grid uses row 0 for the identifier, date and
     * company block, rows 2 and 3 for emission date and sequence number, rows 4 and 5 for the
     * remittance-type box, rows 6 and 7 for the two checkboxes, row 8 for the admission-date
     * filter and row 9 for the collaborator table with its buttons. Only the table block gets
     * weight, so it takes any extra space.
     */
    private void initComponents() {

        GroupTipoRemessa = new ContatoButtonGroup();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtNrSequencial = new ContatoShortTextField();
        lblNrSequencial = new ContatoLabel();
        pnlTipoRemessa = new ContatoPanel();
        rdbRetificador = new ContatoRadioButton();
        rdbOriginal = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        txtDataAdmissaoInicial = new ContatoDateTextField();
        txtDataAdmissaoFinal = new ContatoDateTextField();
        lblDataAdmicaoInicial = new ContatoLabel();
        lblDataAdmicaoFinal = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblColaborador = new MentorTable();
        pnlbuttonsSubprojetos = new ContatoPanel();
        btnRemoveColaborador = new ContatoButton();
        btnFiltrarColaborador = new ContatoButton();
        chkEnviarDadosTituloEleitor = new ContatoCheckBox();
        chkEnviarDadosRG = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // The identifier is never typed by the user. screenToCurrentObject sets the identifier
        // only when this field has text, so a new record reaches the DAO with a null identifier.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(txtNrSequencial, gridBagConstraints);

        lblNrSequencial.setText("Nr Sequencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        add(lblNrSequencial, gridBagConstraints);

        pnlTipoRemessa.setBorder(BorderFactory.createTitledBorder("Tipo Remessa"));
        pnlTipoRemessa.setToolTipText("");

        // Both radio buttons belong to one group, so selecting one clears the other. initFields
        // selects Original by default.
        GroupTipoRemessa.add(rdbRetificador);
        rdbRetificador.setText("Retificadora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlTipoRemessa.add(rdbRetificador, gridBagConstraints);

        GroupTipoRemessa.add(rdbOriginal);
        rdbOriginal.setText("Original");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlTipoRemessa.add(rdbOriginal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoRemessa, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Filtrar por Data Admissão"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataAdmissaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(txtDataAdmissaoFinal, gridBagConstraints);

        lblDataAdmicaoInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(lblDataAdmicaoInicial, gridBagConstraints);

        lblDataAdmicaoFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(lblDataAdmicaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel5.setMinimumSize(new Dimension(610, 450));
        contatoPanel5.setPreferredSize(new Dimension(610, 450));

        // This 4x4 placeholder model is only for the layout builder. initTable replaces it with
        // the collaborator model before the form is used.
        tblColaborador.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblColaborador.setMaximumSize(new Dimension(100, 64));
        jScrollPane3.setViewportView(tblColaborador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        btnRemoveColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveColaborador.setText("Remover");
        btnRemoveColaborador.setMinimumSize(new Dimension(110, 20));
        btnRemoveColaborador.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlbuttonsSubprojetos.add(btnRemoveColaborador, gridBagConstraints);

        btnFiltrarColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFiltrarColaborador.setText("Filtrar");
        btnFiltrarColaborador.setMaximumSize(new Dimension(97, 29));
        btnFiltrarColaborador.setMinimumSize(new Dimension(110, 20));
        btnFiltrarColaborador.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlbuttonsSubprojetos.add(btnFiltrarColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Adds 520 pixels of internal width to the button strip, so it stretches across most of
        // the 610-pixel table panel instead of shrinking to the width of its two buttons.
        gridBagConstraints.ipadx = 520;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel5.add(pnlbuttonsSubprojetos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        chkEnviarDadosTituloEleitor.setText("Enviar dados do Título de Eleitor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(chkEnviarDadosTituloEleitor, gridBagConstraints);

        chkEnviarDadosRG.setText("Enviar dados do RG");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(chkEnviarDadosRG, gridBagConstraints);
    }

    private void initFields() {
        // Both buttons report to actionPerformed on this panel, which tells them apart by event
        // source.
        btnFiltrarColaborador.addActionListener(this);
        btnRemoveColaborador.addActionListener(this);
        // Preselecting Original means screenToCurrentObject always finds one radio selected for a
        // fresh form, so tipoRemessa is set to 0 rather than left unset.
        rdbOriginal.setSelected(true);
        // The sequence number is display-only. newAction sets it to 0 and currentObjectToScreen
        // loads it from the record.
        txtNrSequencial.setReadOnly();
    }

    private void initTable() {
        // Starts with an empty list of rows. The column model is set separately and must match the
        // table model's columns. setReadWrite makes the table editable.
        tblColaborador.setModel(new ColaboradorArquivoNISTableModel(new ArrayList<>()));
        tblColaborador.setColumnModel(new ColaboradorArquivoNISColumnModel());
        tblColaborador.setReadWrite();
    }

    /**
     * Does nothing when there is no current object. The identifier is shown only when it is
     * non-null. The company name is read through getEmpresa().getPessoa(), so the record must
     * carry both. After loading, the collaborator rows and both check flags reflect the stored
     * record.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ArquivoNIS vo = (ArquivoNIS) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtNrSequencial.setShort(vo.getNrSequencial());
            // Only an exact value of 0 selects Original. Any other value, including null, selects
            // Retificadora. For example, tipoRemessa 1 or a missing value both show Retificadora.
            if (vo.getTipoRemessa() != null && Objects.equals(vo.getTipoRemessa(), Short.valueOf("0"))) {
                rdbOriginal.setSelected(true);
            } else {
                rdbRetificador.setSelected(true);
            }
            tblColaborador.addRows(vo.getColaborador(), false);
            txtDataAdmissaoInicial.setCurrentDate(vo.getDataAdmissaoInicial());
            txtDataAdmissaoFinal.setCurrentDate(vo.getDataAdmissaoFinal());

            chkEnviarDadosRG.setSelectedFlag(vo.getEnviarDadosRG());
            chkEnviarDadosTituloEleitor.setSelectedFlag(vo.getEnviarDadosTituloEleitor());
        }
    }

    /**
     * Builds a new ArquivoNIS on every call instead of updating currentObject. Only values mapped
     * here, plus dataAtualizacao kept in its field, survive into the saved object. The company is
     * always the logged-in company, whichever branch runs; the branch only decides whether the
     * identifier is copied. For example, an empty identifier field gives a record with a null
     * identifier.
     */
    @Override
    public void screenToCurrentObject() {
        ArquivoNIS vo = new ArquivoNIS();
        if (txtIdentificador.getText() != null && txtIdentificador.getText().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setNrSequencial(txtNrSequencial.getShort());
        // tipo de remessa: 0 = original, 1 = retificadora
        if (rdbOriginal.isSelected()) {
            // If neither radio button were selected, tipoRemessa would be left unset on the new
            // object. The defaults in initFields and the loading in currentObjectToScreen each
            // select one.
            vo.setTipoRemessa(Short.valueOf("0"));
        } else if (rdbRetificador.isSelected()) {
            vo.setTipoRemessa(Short.valueOf("1"));
        }
        // Takes whatever rows the table holds at this moment. Rows added by the filter or removed
        // with the Remover button only reach the record through this call.
        vo.setColaborador(tblColaborador.getObjects());
        vo.setDataAdmissaoInicial(txtDataAdmissaoInicial.getCurrentDate());
        vo.setDataAdmissaoFinal(txtDataAdmissaoFinal.getCurrentDate());
        vo.setEnviarDadosRG(chkEnviarDadosRG.isSelectedFlag());
        vo.setEnviarDadosTituloEleitor(chkEnviarDadosTituloEleitor.isSelectedFlag());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the ArquivoNIS DAO from the core DAO factory singleton.
        return CoreDAOFactory.getInstance().getDAOArquivoNIS();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the emission date, the first field that isValidBeforeSave requires.
        txtDataEmissao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source. Only the two buttons registered in initFields are handled,
        // and any other source is ignored.
        if (e.getSource().equals(btnFiltrarColaborador)) {
            filtrarColaborador();
        } else if (e.getSource().equals(btnRemoveColaborador)) {
            removerColaborador();
        }
    }

    /**
     * Sends the admission-date range and the logged-in company to the collaborator service's
     * "findColaboradorPorDataAdmissao" action. Both dates go as read from the fields, so either
     * may be null when left blank. A null or empty result shows an info message and leaves the
     * table untouched. Otherwise the found collaborators are added to the table with the same
     * addRows call used when loading a record. A service failure is logged with its stack trace,
     * and the user sees a generic error.
     */
    private void filtrarColaborador() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataAdmissaoInicial", txtDataAdmissaoInicial.getCurrentDate());
            request.setAttribute("dataAdmissaoFinal", txtDataAdmissaoFinal.getCurrentDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List colaboradores = (List) ServiceFactory.getColaboradorService().execute(request, "findColaboradorPorDataAdmissao");
            if ((colaboradores == null) || (colaboradores.isEmpty())) {
                DialogsHelper.showInfo("Nenhum colaborador encontrado com os filtros informados!");
            } else {
                tblColaborador.addRows(colaboradores, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Colaboradores.");
        }
    }

    private void removerColaborador() {
        // Changes only the table model. The record is not updated until screenToCurrentObject
        // reads the table again.
        tblColaborador.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Validates the object last built into currentObject, not the widgets directly. It fails with
     * no message when there is no object. The checks run in order: emission date first, which also
     * moves focus to that field, then at least one collaborator. The first failing check shows its
     * message and returns false. retValue can only be true by the final return, because every
     * false case returns early.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ArquivoNIS vo = (ArquivoNIS) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Emissão é obrigatório.");
            txtDataEmissao.requestFocus();
            return false;
        }
        if ((vo.getColaborador() == null) || (vo.getColaborador().isEmpty())) {
            DialogsHelper.showError("Informe ao menos um Colaborador!");
            return false;
        }
        return retValue;
    }

    /**
     * After the base class clears the widgets, this refills the registration date with the current
     * date and the company field with the logged-in company's name. Both fields are
     * access-restricted display fields set here rather than by the user.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * Offers a single menu entry with id 1.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
        return aux;
    }

    /**
     * Does not check the option's id, so any option routed here starts file generation. It
     * requires a current record and a file chosen through the chooser, which is given
     * "CADASTRO_NIS". A missing record or a cancelled choice each show an error and stop before
     * anything is generated.
     */
    @Override
    public void processOption(OptionMenu option) {
        ArquivoNIS vo = (ArquivoNIS) currentObject;
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione um registro NIS a ser gerado.");
            return;
        }
        // A null return means no file or folder was chosen, and generation is skipped.
        File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave("CADASTRO_NIS");
        if (f == null) {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
            return;
        }
        gerarArquivo(vo, f);
    }

    /**
     * Wraps the service call in a MentorRunnable labelled "Gerando arquivo NIS" and hands it to
     * the main frame's registerStartMentorRunnable. vo and f are captured by the anonymous class,
     * so they must stay effectively final. The record and target file go to the "gerarArquivoNIS"
     * action under the keys "arquivoNIS" and "file". Success and failure dialogs are shown from
     * inside run, so the user is told the outcome once the service call returns or throws.
     */
    private void gerarArquivo(ArquivoNIS vo, File f) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando arquivo NIS") {
            @Override
            public void run() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("arquivoNIS", vo);
                    r.setAttribute("file", f);
                    CoreServiceFactory.getServiceArquivoNIS().execute(r, "gerarArquivoNIS");
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    // The user sees the service exception's message after a line break, while the
                    // logger receives the exception itself.
                    DialogsHelper.showError("Erro ao gerar o arquivo:\n" + ex.getMessage());
                }
            }

        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Runs the base new-record action first, then defaults the emission date to the current date
     * and the read-only sequence number to 0. A new record therefore passes the emission-date
     * check unless the user clears that field.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataEmissao.setCurrentDate(new Date());
        txtNrSequencial.setShort((short) 0);
    }
}
