/*
 * Swing form for one PrevisaoImpostosNCMNBM record: an NCM chosen through a search panel, an
 * exception rule taken from that NCM's own rules, a federative unit and four tax rates. The
 * inherited BasePanel flow moves data between screen and record through currentObjectToScreen and
 * screenToCurrentObject, and saves it through the DAO from getDAO. Choosing an NCM calls back
 * objectChanged, which reloads the exception-rule combo. afterShow must fill the federative-unit
 * combo before the form can be used. A menu option imports rates from a CSV file in a background
 * task.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.previsaoimpostosncmnbm;

import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.PrevisaoImpostosNCMNBM;
import com.touchcomp.basementor.model.vo.RegraExcecaoNCM;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.filechooser.FileFilter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class PrevisaoImpostosNCMNBMFrame extends BasePanel implements OptionMenuClass, EntityChangedListener {

    //<editor-fold defaultstate="collapsed" desc="Variaveis">
    private TLogger logger = TLogger.get(PrevisaoImpostosNCMNBMFrame.class);
    /**
     * Update timestamp of the shown record, kept here because no field displays it:
     * currentObjectToScreen stores it, screenToCurrentObject copies it back into the rebuilt
     * record, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoComboBox cmbRegraExcecao;
    private ContatoComboBox cmbUnidadeFederativa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoLabel lblNcm;
    private ContatoLabel lblNcm1;
    private SearchEntityFrame pnlNCM;
    private ContatoDoubleTextField txtAliquotaEstadual;
    private ContatoDoubleTextField txtAliquotaFedImportada;
    private ContatoDoubleTextField txtAliquotaFedNacional;
    private ContatoDoubleTextField txtAliquotaMunicipal;
    private IdentificadorTextField txtIdentificador;
    //</editor-fold>

    public PrevisaoImpostosNCMNBMFrame() {
        // initComponents must run before initFields, because initFields uses pnlNCM, which is only
        // created here; reversed, the listener call would hit a null field.
        initComponents();
        initFields();
    }

    private void initFields() {
        // Registers this panel so that picking or clearing an NCM calls objectChanged, which keeps
        // the exception-rule combo in step with the chosen NCM.
        pnlNCM.addEntityChangedListener(this);
        // The search panel finds and loads NCM entities through this DAO.
        pnlNCM.setBaseDAO(DAOFactory.getInstance().getDAONcm());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel2 = new ContatoPanel();
        lblNcm = new ContatoLabel();
        cmbRegraExcecao = new ContatoComboBox();
        pnlNCM = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        txtAliquotaFedNacional = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtAliquotaFedImportada = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtAliquotaEstadual = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtAliquotaMunicipal = new ContatoDoubleTextField();
        lblNcm1 = new ContatoLabel();
        cmbUnidadeFederativa = new ContatoComboBox();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // This text is only a placeholder; currentObjectToScreen replaces it with setLong when a
        // record is shown.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblNcm.setText("Regra de exceção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblNcm, gridBagConstraints);

        cmbRegraExcecao.setToolTipText("Selecione a Classificação Fiscal");
        cmbRegraExcecao.setMinimumSize(new Dimension(350, 20));
        cmbRegraExcecao.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbRegraExcecao, gridBagConstraints);

        // pnlNCM keeps the default relative grid position, so it sits ahead of the exception-rule
        // label and combo, which are placed at rows 8 and 9 of contatoPanel2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(pnlNCM, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtAliquotaFedNacional, gridBagConstraints);

        contatoLabel2.setText("Aliquota Fed. Nacional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Aliquota Fed. Importada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtAliquotaFedImportada, gridBagConstraints);

        contatoLabel4.setText("Aliquota Estadual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtAliquotaEstadual, gridBagConstraints);

        contatoLabel5.setText("Aliquota Municipal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtAliquotaMunicipal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        // The only nonzero weighty in the main grid, so the rate panel row takes the spare
        // vertical space and keeps the rows above at the top.
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        lblNcm1.setText("Unidade Federativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblNcm1, gridBagConstraints);

        cmbUnidadeFederativa.setToolTipText("Selecione a Classificação Fiscal");
        cmbUnidadeFederativa.setMinimumSize(new Dimension(350, 20));
        cmbUnidadeFederativa.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbUnidadeFederativa, gridBagConstraints);
    }

    @Override
    public List getOptions() {
        List options = new ArrayList();

        // Only one option is offered; its id 1 is not checked later, because processOption imports
        // for any option passed in.
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Importar CSV com aliquotas"));

        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Runs for every option, since the option argument is ignored; a second menu entry would
        // also start the CSV import.
        importarArquivo();
    }

    private void importarArquivo() {
        // The import runs as a MentorRunnable registered with MainFrame, named by this class's
        // canonical name and the caption shown to the user, so the file chooser, dialogs and
        // service call all run inside that task.
        MentorRunnable mentorRunnable = new MentorRunnable(this.getClass().getCanonicalName(),
                "Importando aliquotas NCM") {
            @Override
            public void run() {
                try {
                    // The filter accepts directories so the user can browse folders, plus any file
                    // whose name ends in .csv in any letter case, so both "aliq.csv" and
                    // "ALIQ.CSV" are listed.
                    File file = ContatoFileChooserUtilities.getFileToLoad(
                            new FileFilter() {
                                @Override
                                public boolean accept(File file) {
                                    return file.getName().toLowerCase().endsWith(".csv")
                                            || file.isDirectory();
                                }

                                @Override
                                public String getDescription() {
                                    return "Somente arquivos CSV";
                                }
                            }
                    );

                    // A null file means the chooser was cancelled; the task ends without a
                    // message.
                    if (file == null) {
                        return;
                    }

                    // Asks for the import parameters; a null map means the dialog was cancelled,
                    // so the service is not called.
                    HashMap param = InformarParametrosImpFrame.showDialog();

                    if (param == null) {
                        return;
                    }

                    // The service reads its input from this context: the chosen file under "file"
                    // and the parameter map under "parametros", and the operation to run is named
                    // "importarPrevImpostosArquivoCSV".
                    CoreRequestContext context = new CoreRequestContext();

                    context.setAttribute("file", file);
                    context.setAttribute("parametros", param);

                    CoreServiceFactory.getServicePrevisaoImpostosNCMNBM().execute(
                            context, "importarPrevImpostosArquivoCSV");

                    // Reached only when execute returns without throwing; the records on screen
                    // are not reloaded after the import.
                    DialogsHelper.showInfo("Dados importados com sucesso.");
                } catch (Exception ex) {
                    // Any exception from the dialogs or the service ends here: the full exception
                    // is logged and the user sees only a generic error.
                    PrevisaoImpostosNCMNBMFrame.this.logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao processar o arquivo");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mentorRunnable);
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject is inherited from BasePanel; when it is null every field keeps what it was
        // showing.
        PrevisaoImpostosNCMNBM vo = (PrevisaoImpostosNCMNBM) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtAliquotaEstadual.setDouble(vo.getAliquotaEstadual());
            txtAliquotaFedImportada.setDouble(vo.getAliquotaFederalImp());
            txtAliquotaFedNacional.setDouble(vo.getAliquotaFederalNac());
            txtAliquotaMunicipal.setDouble(vo.getAliquotaMunicipal());
            // The search panel is given the NCM first and then told to redraw; setCurrentObject
            // alone does not update its display.
            pnlNCM.setCurrentObject(vo.getNcm());
            pnlNCM.currentObjectToScreen();
            // The selection depends on what the combo models hold at this point: the
            // exception-rule list that objectChanged loaded for an NCM, and the federative units
            // loaded in afterShow.
            cmbRegraExcecao.setSelectedItem(vo.getRegraExcecaoNCM());
            cmbUnidadeFederativa.setSelectedItem(vo.getUnidadeFederativa());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call instead of editing currentObject; the identifier and
        // stored timestamp are copied in, so the saved record keeps its identity and update time.
        PrevisaoImpostosNCMNBM vo = new PrevisaoImpostosNCMNBM();

        vo.setNcm((Ncm) pnlNCM.getCurrentObject());
        vo.setRegraExcecaoNCM((RegraExcecaoNCM) cmbRegraExcecao.getSelectedItem());
        vo.setUnidadeFederativa((UnidadeFederativa) cmbUnidadeFederativa.getSelectedItem());

        vo.setAliquotaEstadual(txtAliquotaEstadual.getDouble());
        vo.setAliquotaFederalImp(txtAliquotaFedImportada.getDouble());
        vo.setAliquotaFederalNac(txtAliquotaFedNacional.getDouble());
        vo.setAliquotaMunicipal(txtAliquotaMunicipal.getDouble());
        vo.setIdentificador(txtIdentificador.getLong());
        // Restores the timestamp kept from currentObjectToScreen; after clearScreen it is null, so
        // a record entered after clearing never carries the previous record's timestamp.
        vo.setDataAtualizacao(dataAtualizacao);

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO the inherited save, find and delete flow uses for this record type.
        return CoreDAOFactory.getInstance().getDAOPrevisaoImpostosNCMNBM();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the NCM search, since the exception-rule list depends on the NCM chosen
        // there.
        pnlNCM.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base class clears the visible components, but dataAtualizacao is a plain field
        // outside them, so it is reset here as well.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // change is the NCM now selected in pnlNCM, or null when that selection was cleared.
        Ncm ncm = (Ncm) change;

        if (ncm != null) {
            // Replaces the whole combo list with a snapshot array of the chosen NCM's exception
            // rules, so only rules of that NCM can be picked; this call requires
            // getRegraExcecaoNCM() to return a non-null collection.
            cmbRegraExcecao.setModel(new DefaultComboBoxModel(ncm.getRegraExcecaoNCM().toArray()));
            // clear() runs after the new model is set, so it acts on the newly loaded rule list.
            cmbRegraExcecao.clear();
        } else {
            // With no NCM, setModel is not called, so the list loaded for the previous NCM stays
            // in the model.
            cmbRegraExcecao.clear();
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The inherited afterShow runs first, then the federative units are loaded; a
        // FrameDependenceException thrown below stops the form from being used.
        super.afterShow();

        Collection lista = null;
        String msgGenero = "Primeiro, cadastre as Unidades Federativas!";

        try {
            // Loads every federative unit; a service failure is logged and rethrown as
            // FrameDependenceException with the original message appended.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + e.getMessage());
        }

        // A null or empty result also blocks the form, with a message asking the user to register
        // federative units first, since a record needs one.
        if (lista != null && !lista.isEmpty()) {
            // The collection is copied into an array for the model, so later changes to that
            // collection do not reach the combo.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbUnidadeFederativa.setModel(model);
        } else {
            throw new FrameDependenceException(msgGenero);
        }
    }
}
