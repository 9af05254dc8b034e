/*
 * Swing editing panel for a commercial phase record (FaseComercial), with fields for description,
 * percentage, request origin, user sector, marketing classification, technical sheet model, a
 * three-way status and a table of withdrawal reasons. afterShow fills the combos from the DAOs and
 * stops the panel from opening when there are no request origins, sectors or classifications.
 * currentObjectToScreen copies a loaded record into the widgets, and screenToCurrentObject builds
 * a new record from them and stores it in the shared currentObject field. isValidBeforeSave checks
 * that stored record, so screenToCurrentObject must run before it. Changing the user sector
 * reloads the classification combo through the relationship service, and the two buttons either
 * append active reasons or drop the selected rows.
 */
package mentor.gui.frame.cadastros.marketing.fasecomercial;

import com.touchcomp.basementor.constants.enums.fasecomercial.EnumConstStatusFaseComercial;
import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.FaseComercial;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.motivodesistencia.ServiceMotivoDesistenciaImpl;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.configuracoes.setorusuario.SetorUsuarioFrame;
import mentor.gui.frame.dadosbasicos.classificacaomarketing.ClassificacaoMarketingFrame;
import mentor.gui.frame.dadosbasicos.procedenciasolicitacao.ProcedenciaSolicitacaoFrame;
import mentor.gui.frame.vendas.cotacaovendas.model.MotivoDesistenciaColumnModel;
import mentor.gui.frame.vendas.cotacaovendas.model.MotivoDesistenciaTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.relacionamentopessoa.ServiceRelacionamentoPessoa;

public class FaseComercialFrame extends BasePanel {

    /**
     * Shared by every instance; used only to record service failures before showing or rethrowing
     * them.
     */
    private static final TLogger logger = TLogger.get( FaseComercialFrame.class );

    private ContatoSearchButton btnPesquisarMotivos;
    private ContatoDeleteButton btnRemoverMotivos;
    private ContatoComboBox cmbClassificacaoMarketing;
    private ContatoComboBox cmbModeloFichaTecnica;
    private ContatoComboBox cmbProcedenciaSolicitacao;
    private ContatoComboBox cmbSetorUsuario;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Groups the three status radio buttons so that one choice at most is selected;
     * screenToCurrentObject turns the selection into the stored status code.
     */
    private ContatoButtonGroup groupTipoFase;
    private JScrollPane jScrollPane1;
    private ContatoRadioButton rdbEmNegociacao;
    private ContatoRadioButton rdbInsucesso;
    private ContatoRadioButton rdbSucesso;
    /**
     * Holds the withdrawal reasons of the record; its rows are read back as objects by
     * screenToCurrentObject and by the duplicate check in btnPesquisarMotivosActionPerformed.
     */
    private ContatoTable tblMotivosDesistencia;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtPercentual;

    /**
     * initComponents must run first because it creates the table; the model and column model set
     * afterwards replace the placeholder DefaultTableModel installed during layout.
     */
    public FaseComercialFrame() {
        initComponents();
        tblMotivosDesistencia.setModel( new MotivoDesistenciaTableModel( null ) );
        tblMotivosDesistencia.setColumnModel( new MotivoDesistenciaColumnModel() );

        // Lets the user edit the reason rows; the table is otherwise configured only through the
        // two models above.
        tblMotivosDesistencia.setReadWrite();
    }

    /**
     * Builds every widget and places it in one GridBagLayout grid, with a caption row above each
     * field; grid rows run from 0 to 18 and leave rows 6 and 13 empty.
     */
    private void initComponents() {

        groupTipoFase = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        cmbProcedenciaSolicitacao = new ContatoComboBox();
        txtPercentual = new ContatoDoubleTextField();
        cmbClassificacaoMarketing = new ContatoComboBox();
        cmbModeloFichaTecnica = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        cmbSetorUsuario = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        rdbEmNegociacao = new ContatoRadioButton();
        rdbSucesso = new ContatoRadioButton();
        rdbInsucesso = new ContatoRadioButton();
        jScrollPane1 = new JScrollPane();
        tblMotivosDesistencia = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarMotivos = new ContatoSearchButton();
        btnRemoverMotivos = new ContatoDeleteButton();

        // Row 1 holds identifier, registration date and company side by side in columns 0 to 2,
        // and every later field spans those three columns with gridwidth 3.
        setLayout( new GridBagLayout() );

        contatoLabel1.setText( "Identificador" );
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 4, 5, 0, 0 );
        add( contatoLabel1, gridBagConstraints );

        contatoLabel2.setText( "Descrição" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 0, 0 );
        add( contatoLabel2, gridBagConstraints );

        contatoLabel3.setText( "Procedencia Solicitação" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 0, 0 );
        add( contatoLabel3, gridBagConstraints );

        txtDescricao.setText( "contatoTextField1" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 3, 0 );
        add( txtDescricao, gridBagConstraints );

        txtEmpresa.setText( "empresaTextField1" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        add( txtEmpresa, gridBagConstraints );

        // The left inset of 18 separates the date field from the identifier next to it in column
        // 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 18, 3, 0 );
        add( txtDataCadastro, gridBagConstraints );

        txtIdentificador.setText( "identificadorTextField1" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 3, 0 );
        add( txtIdentificador, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 3, 0 );
        add( cmbProcedenciaSolicitacao, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 3, 0 );
        add( txtPercentual, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 3, 0 );
        add( cmbClassificacaoMarketing, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 0, 0 );
        add( cmbModeloFichaTecnica, gridBagConstraints );

        contatoLabel4.setText( "Classificação Marketing" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 0, 0 );
        add( contatoLabel4, gridBagConstraints );

        contatoLabel5.setText( "Modelo ficha Tecnica" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 0, 0 );
        add( contatoLabel5, gridBagConstraints );

        contatoLabel6.setText( "Percentual" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 0, 0 );
        add( contatoLabel6, gridBagConstraints );

        contatoLabel7.setText( "Setor Usuário" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 0, 0 );
        add( contatoLabel7, gridBagConstraints );

        // Every item event on the sector combo, whether a selection or a deselection, rebuilds the
        // marketing classification list.
        cmbSetorUsuario.addItemListener( new ItemListener() {
            public void itemStateChanged( ItemEvent evt ) {
                cmbSetorUsuarioItemStateChanged( evt );
            }
        } );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 5, 3, 0 );
        add( cmbSetorUsuario, gridBagConstraints );

        // Status panel placed at row 16; its three buttons use default constraints and therefore
        // sit side by side.
        contatoPanel1.setBorder( BorderFactory.createTitledBorder( "Status" ) );

        groupTipoFase.add( rdbEmNegociacao );
        rdbEmNegociacao.setText( "Em Negociação" );
        contatoPanel1.add( rdbEmNegociacao, new GridBagConstraints() );

        groupTipoFase.add( rdbSucesso );
        rdbSucesso.setText( "Sucesso" );
        contatoPanel1.add( rdbSucesso, new GridBagConstraints() );

        groupTipoFase.add( rdbInsucesso );
        rdbInsucesso.setText( "Insucesso" );
        contatoPanel1.add( rdbInsucesso, new GridBagConstraints() );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add( contatoPanel1, gridBagConstraints );

        // Placeholder 4x4 model that the constructor replaces with MotivoDesistenciaTableModel
        // right after initComponents returns.
        tblMotivosDesistencia.setModel( new DefaultTableModel( new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                } ) );
        jScrollPane1.setViewportView( tblMotivosDesistencia );

        // The scroll pane is the only component with nonzero weights and fill BOTH, so it alone
        // takes the space left over when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add( jScrollPane1, gridBagConstraints );

        // Add and remove buttons sit in their own panel at row 17, just above the reasons table.
        btnPesquisarMotivos.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent evt ) {
                btnPesquisarMotivosActionPerformed( evt );
            }
        } );
        contatoPanel2.add( btnPesquisarMotivos, new GridBagConstraints() );

        btnRemoverMotivos.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent evt ) {
                btnRemoverMotivosActionPerformed( evt );
            }
        } );
        contatoPanel2.add( btnRemoverMotivos, new GridBagConstraints() );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 3;
        add( contatoPanel2, gridBagConstraints );
    }

    /**
     * Passes the event on without looking at its state change, so a deselection and the selection
     * that follows it each trigger a reload.
     */
    private void cmbSetorUsuarioItemStateChanged( ItemEvent evt ) {
        cmbSetorItemStateChanged();
    }

    /**
     * Removes the selected rows from the table model; the change reaches the record only at the
     * next screenToCurrentObject.
     */
    private void btnRemoverMotivosActionPerformed( ActionEvent evt ) {
        tblMotivosDesistencia.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnPesquisarMotivosActionPerformed( ActionEvent evt ) {
        // Fetches every active withdrawal reason and appends those not yet in the table.
        List mots = getBean( ServiceMotivoDesistenciaImpl.class ).getMotivosAtivos();
        // The set difference relies on equals and hashCode of the reason objects. For example,
        // with active reasons A, B and C and B already in the table, aux ends as {A, C} and only
        // those two are added; because a HashSet is used, the new rows may not follow the service
        // order.
        Set aux = new HashSet( mots );
        aux.removeAll( tblMotivosDesistencia.getObjects() );
        tblMotivosDesistencia.addRows( new LinkedList( aux ), true );
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded, which leaves the widgets unchanged.
        FaseComercial vo = (FaseComercial) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate( vo.getDataCadastro() );
            txtDescricao.setText( vo.getDescricao() );
            txtEmpresa.setEmpresa( vo.getEmpresa() );
            txtIdentificador.setLong( vo.getIdentificador() );
            txtPercentual.setDouble( vo.getPercentual() );
            cmbProcedenciaSolicitacao.setSelectedItem( vo.getProcedenciaSolicitacao() );
            // The sector is selected before the classification because a sector change triggers
            // the listener, which rebuilds the classification list; selecting the classification
            // afterwards picks it from that rebuilt list.
            cmbSetorUsuario.setSelectedItem( vo.getSetorUsuario() );
            cmbClassificacaoMarketing.setSelectedItem( vo.getClassificacaoMarketing() );
            cmbModeloFichaTecnica.setSelectedItem( vo.getModeloFichaTecnica() );

            // Loads the reasons stored on the record into the table.
            tblMotivosDesistencia.addRows( vo.getMotivosDesistencia(), false );

            // Maps the stored short code to a radio button; ANDAMENTO selects Em Negociação and
            // INSUCESSO selects Insucesso, and any other value, SUCESSO included, selects Sucesso.
            if (vo.getStatusProspeccaoComercial().shortValue() == EnumConstStatusFaseComercial.ANDAMENTO.getValue()) {
                rdbEmNegociacao.setSelected( true );
            } else if (vo.getStatusProspeccaoComercial().shortValue() == EnumConstStatusFaseComercial.INSUCESSO.getValue()) {
                rdbInsucesso.setSelected( true );
            } else {
                rdbSucesso.setSelected( true );
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new FaseComercial instead of updating the loaded one, so the record only
        // carries the values set below.
        FaseComercial vo = new FaseComercial();
        vo.setIdentificador( txtIdentificador.getLong() );
        vo.setDataCadastro( txtDataCadastro.getCurrentDate() );
        vo.setEmpresa( txtEmpresa.getEmpresa() );
        vo.setDescricao( txtDescricao.getText() );
        // Upper-cases the description only when the field returned text; for example, "fase
        // inicial" is stored as "FASE INICIAL".
        if (vo.getDescricao() != null) {
            vo.setDescricao( vo.getDescricao().toUpperCase() );
        }
        vo.setModeloFichaTecnica( (ModeloFichaTecnica) cmbModeloFichaTecnica.getSelectedItem() );
        vo.setClassificacaoMarketing( (ClassificacaoMarketing) cmbClassificacaoMarketing.getSelectedItem() );
        vo.setModeloFichaTecnica( (ModeloFichaTecnica) cmbModeloFichaTecnica.getSelectedItem() );
        vo.setPercentual( txtPercentual.getDouble() );
        vo.setProcedenciaSolicitacao( (ProcedenciaSolicitacao) cmbProcedenciaSolicitacao.getSelectedItem() );
        vo.setSetorUsuario( (SetorUsuario) cmbSetorUsuario.getSelectedItem() );
        // Takes the current table rows, including any added with the search button and without any
        // removed with the delete button.
        vo.setMotivosDesistencia( tblMotivosDesistencia.getObjects() );

        // With no radio button selected, both tests fail and the record is stored as INSUCESSO.
        if (rdbEmNegociacao.isSelected()) {
            vo.setStatusProspeccaoComercial( EnumConstStatusFaseComercial.ANDAMENTO.getValue() );
        } else if (rdbSucesso.isSelected()) {
            vo.setStatusProspeccaoComercial( EnumConstStatusFaseComercial.SUCESSO.getValue() );
        } else {
            vo.setStatusProspeccaoComercial( EnumConstStatusFaseComercial.INSUCESSO.getValue() );
        }
        // Publishes the built record through the inherited currentObject, which isValidBeforeSave
        // then reads.
        currentObject = vo;
    }

    /**
     * Starts with an empty list so that a null sector leaves the classification combo empty
     * instead of keeping the old choices.
     */
    private void cmbSetorItemStateChanged() {
        List data = new ArrayList();
        SetorUsuario set = (SetorUsuario) cmbSetorUsuario.getSelectedItem();
        if (set != null) {
            data = getClassificacoes( set );
        }
        // A new model is installed on each call, which drops the previous classification
        // selection.
        cmbClassificacaoMarketing.setModel( new DefaultComboBoxModel( data.toArray() ) );
    }

    /**
     * Asks the relationship service for the classifications linked to the given sector, which is
     * passed in the request context under the key "setor".
     */
    private List getClassificacoes(SetorUsuario set) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute( "setor", set );
            return (List) CoreServiceFactory.getServiceRelacionamentoPessoa().execute( cq, ServiceRelacionamentoPessoa.FIND_CLASSIFICACOES_SETORES );
        } catch (ExceptionService ex) {
            logger.error( ex.getClass(), ex );
            DialogsHelper.showError( "Erro ao pesquisar as classificações de usuários." );
        }
        return new ArrayList();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the FaseComercial DAO through the BasePanel override.
        return CoreDAOFactory.getInstance().getDAOFaseComercial();
    }

    @Override
    public void getFirstFocus() {
        // The description field receives focus first.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {

        // Reads the record built by screenToCurrentObject, not the widgets, so that method must
        // have run first.
        FaseComercial vo = (FaseComercial) currentObject;
        boolean retValue = false;

        // Checks run in this order: description, percentage, request origin, sector,
        // classification. The first one that fails shows its message, moves focus to its field and
        // returns false; the technical sheet model and the reasons are not checked.
        retValue = TextValidation.validateRequired( vo.getDescricao() );
        if (!retValue) {
            DialogsHelper.showError( "Campo descrição é obrigatório." );
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired( vo.getPercentual() );
        if (!retValue) {
            DialogsHelper.showError( "Campo percentual é obrigatório." );
            txtPercentual.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired( vo.getProcedenciaSolicitacao() );
        if (!retValue) {
            DialogsHelper.showError( "Campo procedencia solicitação é obrigatório." );
            cmbProcedenciaSolicitacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired( vo.getSetorUsuario() );
        if (!retValue) {
            DialogsHelper.showError( "Campo setor financeiro é obrigatório." );
            cmbSetorUsuario.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired( vo.getClassificacaoMarketing() );
        if (!retValue) {
            DialogsHelper.showError( "Campo classificação marketing é obrigatório." );
            cmbClassificacaoMarketing.requestFocus();
            return false;
        }

        // Reached only when every check passed, so retValue is true here.
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {

        // The base class setup runs before the combos are filled.
        super.afterShow();

        List objects;

        try {
            // Request origins are required; an empty result throws a FrameDependenceException that
            // links to the origin registration frame, and the remaining lookups are skipped.
            objects = Service.simpleFindAll( CoreDAOFactory.getInstance().getDAOProcedenciaSolicitacao() );
            if (objects.isEmpty()) {
                throw new FrameDependenceException(
                        LinkClass.newInstance( ProcedenciaSolicitacaoFrame.class )
                        .setTexto( "Primeiro cadastre as procedencias de solicitação." ) );
            }

            cmbProcedenciaSolicitacao.setModel( new DefaultComboBoxModel( objects.toArray() ) );

        } catch (ExceptionService ex) {
            logger.error( ex.getClass(), ex );
            throw new FrameDependenceException( "Erro ao cadastrar as procedencias de solictação" );
        }

        try {
            // User sectors are required in the same way, with a link to the sector registration
            // frame.
            objects = Service.simpleFindAll( DAOFactory.getInstance().getDAOSetorUsuario() );
            if (objects.isEmpty()) {
                throw new FrameDependenceException(
                        LinkClass.newInstance( SetorUsuarioFrame.class )
                        .setTexto( "Primeiro cadastre os setores de usuário." ) );
            }

            // Filling the sector combo may fire the sector listener, which rebuilds the
            // classification list.
            cmbSetorUsuario.setModel( new DefaultComboBoxModel( objects.toArray() ) );

        } catch (ExceptionService ex) {
            logger.error( ex.getClass(), ex );
            throw new FrameDependenceException( "Erro ao cadastrar as procedencias de solictação" );
        }

        try {

            // Classifications are loaded after the sectors, so the full list installed here
            // replaces any list produced by the sector listener until the sector selection changes
            // again.
            objects = Service.simpleFindAll( CoreDAOFactory.getInstance().getDAOClassificacaoMarketing() );
            if (objects.isEmpty()) {
                throw new FrameDependenceException(
                        LinkClass.newInstance( ClassificacaoMarketingFrame.class )
                        .setTexto( "Primeiro cadastre as classificações marketing." ) );
            }
            cmbClassificacaoMarketing.setModel( new DefaultComboBoxModel( objects.toArray() ) );

        } catch (ExceptionService ex) {
            logger.error( ex.getClass(), ex );
            throw new FrameDependenceException( "Erro ao pesquisar as classificações marketing." );
        }

        try {
            // Technical sheet models are optional; an empty result leaves the combo empty and does
            // not block the panel.
            objects = Service.simpleFindAll( DAOFactory.getInstance().getModeloFichaTecnicaDAO() );

            cmbModeloFichaTecnica.setModel( new DefaultComboBoxModel( objects.toArray() ) );

        } catch (ExceptionService ex) {
            // As with the other lookups, a service failure is logged and then rethrown as a
            // FrameDependenceException carrying a message.
            logger.error( ex.getClass(), ex );
            throw new FrameDependenceException( "Erro ao pesquisar os modelos de ficha tecnica." );
        }

    }
}
