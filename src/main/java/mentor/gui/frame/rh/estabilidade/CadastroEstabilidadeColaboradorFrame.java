/*
 * Edits the stability periods (CadastroEstabilidadesColaboradores) of a colaborador and shows the
 * panel's record list in a table beside the form. currentObjectToScreen and screenToCurrentObject
 * copy values between the value object and the header, type combo and date fields. The colaborador
 * and the update timestamp are kept in fields because no widget holds them. After each toolbar
 * action the table is rebuilt from the panel's list, and picking a row while the toolbar is idle
 * makes that row the current object. afterShow fills the type combo, and isValidBeforeSave runs
 * the shared validator before a save.
 */
package mentor.gui.frame.rh.estabilidade;

import com.touchcomp.basementor.model.vo.CadastroEstabilidadesColaboradores;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoEstabilidade;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorvalidator.entities.impl.cadastroestabilidadescolaboradores.ValidCadastroEstabilidadesColaboradores;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.estabilidade.model.EstabilidadeTableModel;
import mentor.gui.frame.rh.estabilidade.model.EstabilidadesColumnModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class CadastroEstabilidadeColaboradorFrame extends BasePanel {

    /**
     * Update timestamp of the last record shown. screenToCurrentObject builds a new object on each
     * call, so without this copy the saved record would lose the timestamp.
     */
    private Timestamp dataAtualizacao;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }
    /**
     * Owner of the records. It is not shown on screen, so it is carried over from the loaded
     * record or set from outside through setColaborador, and it is written into every object that
     * screenToCurrentObject builds.
     */
    private Colaborador colaborador;
    private TLogger logger = TLogger.get(this.getClass());
    
    /**
     * initTable must run after initComponents, because initComponents creates the table whose
     * model initTable replaces; the toolbar is then bound to this panel.
     */
    public CadastroEstabilidadeColaboradorFrame() {
        initComponents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents

        mentorComboBox1 = new MentorComboBox();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        cmbTipoEstabilidade = new MentorComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataInicio = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        jScrollPane1 = new JScrollPane();
        tblCadastroEstabilidaddes = new ContatoTable();
        toolbarItensBasicButtons1 = new ContatoToolbarItens();

        // Grid rows from top to bottom: toolbar (1), header (2), type label and combo (3, 4), date
        // labels (5) and date fields (6); the table's scroll pane sits to the right, starting at
        // column 18.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoEstabilidade, gridBagConstraints);

        contatoLabel1.setText("Tipo de Estabilidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // This cell and the scroll pane carry the weights, so they take the spare space and keep
        // the form packed at the top left.
        add(txtDataFinal, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(450, 292));
        jScrollPane1.setPreferredSize(new Dimension(450, 292));

        // Placeholder model; initTable swaps it for EstabilidadeTableModel and its column model.
        tblCadastroEstabilidaddes.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
                ));
        tblCadastroEstabilidaddes.setMaximumSize(new Dimension(300, 64));
        tblCadastroEstabilidaddes.setMinimumSize(new Dimension(300, 64));
        tblCadastroEstabilidaddes.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane1.setViewportView(tblCadastroEstabilidaddes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);
    }//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CadastroEstabilidadesColaboradores vo = (CadastroEstabilidadesColaboradores) currentObject;
            // Only a positive identifier is pushed to the header; otherwise the header field is
            // left as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            cmbTipoEstabilidade.setSelectedItem(vo.getTipoEstabilidade());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataInicio.setCurrentDate(vo.getDataInicio());
            txtDataFinal.setCurrentDate(vo.getDataFim());
            setColaborador(vo.getColaborador());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call instead of editing currentObject, so every field the
        // saved record needs is set here, including the ones with no widget.
        CadastroEstabilidadesColaboradores vo = new CadastroEstabilidadesColaboradores();
        // A missing or non-positive identifier stays unset, so a new record is saved without one.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);        
        vo.setTipoEstabilidade((TipoEstabilidade) cmbTipoEstabilidade.getSelectedItem());
        vo.setDataInicio(txtDataInicio.getCurrentDate());
        vo.setDataFim(txtDataFinal.getCurrentDate());
        vo.setColaborador(getColaborador());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroEstabilidadeColaboradores();
    }

    @Override
    public void getFirstFocus() {
        cmbTipoEstabilidade.requestFocus();
    }

    private void initTable() {
        tblCadastroEstabilidaddes.setDontController();
        // Row sorting is turned off, so the selected view row is the same as the list position
        // passed to setCurrentIndex.
        tblCadastroEstabilidaddes.setRowSorter(null);
        tblCadastroEstabilidaddes.setModel(new EstabilidadeTableModel(new ArrayList()));
        tblCadastroEstabilidaddes.setColumnModel(new EstabilidadesColumnModel());
        // Clicking a row loads that record into the form, updates the current index and refreshes
        // the navigation buttons.
        tblCadastroEstabilidaddes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                CadastroEstabilidadesColaboradores cadastro = (CadastroEstabilidadesColaboradores) tblCadastroEstabilidaddes.getSelectedObject();
                // only follows the table selection while the toolbar is idle
                if (cadastro != null && toolbarItensBasicButtons1.getState() == 0) {
                    CadastroEstabilidadeColaboradorFrame.this.setCurrentObject(cadastro);
                    CadastroEstabilidadeColaboradorFrame.this.setCurrentIndex(tblCadastroEstabilidaddes.getSelectedRow());
                    CadastroEstabilidadeColaboradorFrame.this.toolbarItensBasicButtons1.manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }
        });
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base reset, the header is prefilled with the logged-in company and today's
        // date for a new record, and the table is rebuilt so the list stays visible.
        pnlCabecalho.setEmpresa(StaticObjects.getLogedEmpresa());
        pnlCabecalho.setDataCadastro(new Date());
        popularEstabilidades();
    }

    @Override
    public void setList(List list) {
        // An empty list clears the form first, so the fields of the previous record do not stay on
        // screen while nothing is listed.
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
        popularEstabilidades();
    }

    private void popularEstabilidades() {
        // Clearing before adding keeps repeated calls from duplicating rows; rows are added from
        // the panel's list in list order.
        tblCadastroEstabilidaddes.clear();
        tblCadastroEstabilidaddes.addRows(super.getList(), false);
    }

    @Override
    public void newAction() throws ExceptionService {
        popularEstabilidades();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // The base action runs first, so the table is rebuilt from the list as it stands
        // afterwards; edit and confirm follow the same order.
        super.deleteAction();
        popularEstabilidades();
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        popularEstabilidades();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        popularEstabilidades();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection collection = null;
        try {
            collection = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoEstabilidade());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // When no types are found the combo keeps its current model; otherwise it gets every type
        // returned, in the order the query returned them.
        if(collection != null && !collection.isEmpty()){
            cmbTipoEstabilidade.setModel(new DefaultComboBoxModel(collection.toArray()));
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject rather than the widgets, so the values checked are the ones last
        // copied into it.
        CadastroEstabilidadesColaboradores vo = (CadastroEstabilidadesColaboradores) currentObject;
        ValidCadastroEstabilidadesColaboradores v = new ValidCadastroEstabilidadesColaboradores();
        v.isValidData(vo);
        // All validator messages are joined into one info dialog, and the save is refused.
        if (v.hasErrors()) {
            DialogsHelper.showInfo(v.getContainer().asString());
            return false;
        }
        return true;
    }
    
//GEN-BEGIN:variables
// Variables declaration - do not modify
    private MentorComboBox cmbTipoEstabilidade;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private JScrollPane jScrollPane1;
    private MentorComboBox mentorComboBox1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblCadastroEstabilidaddes;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicio;
// End of variables declaration//GEN-END:variables

}
