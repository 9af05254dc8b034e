/*
 * Swing panel that edits a GrupoBaixaAutorizacaoRetirada through two linked tables. The upper
 * table holds AutorizacaoRetirada rows of the logged company that have no BaixaAutorizacaoRetirada
 * yet; they are added by typing an identifier or through the insert button's search. The lower
 * table shows the notes of whichever authorisation is selected. Selecting an authorisation loads
 * its note list into the lower table and hands the table's list back to it, so notes added with
 * btnAddNota or removed there change that authorisation directly. On save, screenToCurrentObject
 * gathers every authorisation's notes into the group, and on load currentObjectToScreen rebuilds
 * the distinct authorisations from the group's notes.
 */
package mentor.gui.frame.transportador.controleretirada;

import com.touchcomp.basementor.model.vo.AutorizacaoRetirada;
import com.touchcomp.basementor.model.vo.BaixaAutorizacaoRetirada;
import com.touchcomp.basementor.model.vo.GrupoBaixaAutorizacaoRetirada;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectDeleteAction;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.transportador.controleretirada.model.ArColumnModel;
import mentor.gui.frame.transportador.controleretirada.model.ArTableModel;
import mentor.gui.frame.transportador.controleretirada.model.BaixaArColumnModel;
import mentor.gui.frame.transportador.controleretirada.model.BaixaArTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

public class GrupoBaixaAutorizacaoRetiradaFrame extends BasePanel implements FocusListener, ActionListener, TableObjectDeleteAction {

    /**
     * Update timestamp of the loaded group. No field shows it, so it is kept here and
     * screenToCurrentObject writes it back unchanged into the new value object it builds.
     */
    private Timestamp dataAtualizacao;

    static final TLogger logger = TLogger.get(GrupoBaixaAutorizacaoRetiradaFrame.class);

    private ContatoButton btnAddAR;
    private ContatoButton btnAddNota;
    private ContatoButton btnRemovAR;
    private ContatoButton btnRemovNota;
    private ContatoConfirmButton contatoConfirmButton1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlAddNota;
    private ContatoPanel pnlBasic;
    private ContatoPanel pnlPesquisar;
    private MentorTable tblAR;
    private MentorTable tblNotas;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdAutorizacaoRetirada;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first because it creates every component the later steps use.
     * initTables runs last and replaces the placeholder DefaultTableModels with the real table and
     * column models.
     */
    public GrupoBaixaAutorizacaoRetiradaFrame() {
        initComponents();
        initFields();
        initListeners();
        initTables();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoConfirmButton1 = new ContatoConfirmButton();
        pnlBasic = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlPesquisar = new ContatoPanel();
        txtIdAutorizacaoRetirada = new ContatoLongTextField();
        btnRemovAR = new ContatoButton();
        btnAddAR = new ContatoButton();
        pnlAddNota = new ContatoPanel();
        btnAddNota = new ContatoButton();
        btnRemovNota = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblAR = new MentorTable();
        jScrollPane3 = new JScrollPane();
        tblNotas = new MentorTable();

        contatoConfirmButton1.setText("contatoConfirmButton1");
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        pnlBasic.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBasic.add(txtIdentificador, gridBagConstraints);
        // The identifier is shown but cannot be typed: currentObjectToScreen fills it and
        // screenToCurrentObject reads it back.
        txtIdentificador.setReadOnly();

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 3);
        pnlBasic.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        pnlBasic.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlBasic, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPesquisar.add(txtIdAutorizacaoRetirada, gridBagConstraints);

        btnRemovAR.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemovAR.setText("Remover");
        btnRemovAR.setMaximumSize(new Dimension(120, 20));
        btnRemovAR.setMinimumSize(new Dimension(120, 20));
        btnRemovAR.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPesquisar.add(btnRemovAR, gridBagConstraints);

        btnAddAR.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddAR.setText("Adicionar");
        btnAddAR.setMaximumSize(new Dimension(120, 20));
        btnAddAR.setMinimumSize(new Dimension(120, 20));
        btnAddAR.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPesquisar.add(btnAddAR, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 5, 0);
        add(pnlPesquisar, gridBagConstraints);

        pnlAddNota.setBorder(BorderFactory.createTitledBorder("Notas"));

        btnAddNota.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddNota.setText("Adicionar");
        btnAddNota.setMaximumSize(new Dimension(120, 20));
        btnAddNota.setMinimumSize(new Dimension(120, 20));
        btnAddNota.setPreferredSize(new Dimension(120, 20));

        btnRemovNota.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemovNota.setText("Remover");
        btnRemovNota.setMaximumSize(new Dimension(120, 20));
        btnRemovNota.setMinimumSize(new Dimension(120, 20));
        btnRemovNota.setPreferredSize(new Dimension(120, 20));

        // The two flexible gaps on each side centre the add and remove buttons side by side, both
        // horizontally and vertically, inside the titled "Notas" panel.
        GroupLayout pnlAddNotaLayout = new GroupLayout(pnlAddNota);
        pnlAddNota.setLayout(pnlAddNotaLayout);
        pnlAddNotaLayout.setHorizontalGroup(
                pnlAddNotaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 240, Short.MAX_VALUE)
                        .addGroup(pnlAddNotaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(pnlAddNotaLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(btnAddNota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, 0)
                                        .addComponent(btnRemovNota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE)))
        );
        pnlAddNotaLayout.setVerticalGroup(
                pnlAddNotaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 20, Short.MAX_VALUE)
                        .addGroup(pnlAddNotaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(pnlAddNotaLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addGroup(pnlAddNotaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(btnAddNota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(btnRemovNota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGap(0, 0, Short.MAX_VALUE)))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlAddNota, gridBagConstraints);

        jScrollPane4.setPreferredSize(new Dimension(452, 202));

        // Placeholder four-column model, replaced in initTables by ArTableModel and ArColumnModel.
        tblAR.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblAR);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(jScrollPane4, gridBagConstraints);

        jScrollPane3.setPreferredSize(new Dimension(452, 302));

        // Placeholder model, replaced in initTables by BaixaArTableModel and BaixaArColumnModel.
        tblNotas.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblNotas);

        // Only the note table gets weightx and weighty, so extra space in the panel goes to it
        // while the authorisation table keeps its preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane3, gridBagConstraints);
    }

    private void initFields() {
        tblAR.addInsertButton(btnAddAR);
        tblAR.addRemoveButton(btnRemovAR);
        // The insert button's search offers only AutorizacaoRetirada rows of the logged company
        // whose note list is empty. These are the same conditions pesquisarAR applies to a typed
        // identifier.
        tblAR.setCoreBaseDAO(DAOFactory.getInstance().getDAOAutorizacaoRetirada(),
                Arrays.asList(new BaseFilter("baixaAutorizacaoRetirada", EnumConstantsCriteria.EMPTY),
                        new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())));
        tblAR.setCheckDuplicateObjects(true, false);
        // When authorisations are removed, the table calls deleteBeforeAction on this panel first.
        tblAR.setTableObjectDeleteAction(this);
        // Notes get only a remove button from the table. New notes come from btnAddNota through
        // actionPerformed, which needs a selected authorisation.
        tblNotas.addRemoveButton(btnRemovNota);

        tblAR.setDontController();
        tblNotas.setDontController();
    }

    private void initListeners() {
        btnAddNota.addActionListener(this);
        // Leaving the identifier field triggers the search in focusLost, so an identifier is
        // looked up without pressing a button.
        txtIdAutorizacaoRetirada.addFocusListener(this);
    }

    private void initTables() {
        tblAR.setModel(new ArTableModel(new ArrayList()));
        tblAR.setColumnModel(new ArColumnModel());
        tblNotas.setModel(new BaixaArTableModel(new ArrayList()));
        tblNotas.setColumnModel(new BaixaArColumnModel());
        // Each selection change puts the selected authorisation's notes into the note table. When
        // the selection is null, the note table is left as it was.
        tblAR.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                Object obj = tblAR.getSelectedObject();
                if (obj != null) {
                    AutorizacaoRetirada ar = (AutorizacaoRetirada) obj;
                    tblNotas.addRows(ar.getBaixaAutorizacaoRetirada(), false);
                    // the authorisation takes the table's list, so notes added and removed are its own
                    ar.setBaixaAutorizacaoRetirada(tblNotas.getObjects());
                }
            }
        });
    }


    /**
     * The identifier is set only when it is non-null. The company shown is always the logged one,
     * not one read from the group. Authorisations come from the group's notes through getARs, so
     * an authorisation appears once however many notes point to it.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GrupoBaixaAutorizacaoRetirada vo = (GrupoBaixaAutorizacaoRetirada) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
            tblAR.addRows(getARs(vo.getBaixaAutorizacaoRetirada()), false);
        }
    }

    /**
     * Builds a fresh value object on every call instead of changing the loaded one. It fills the
     * identifier, the kept update timestamp, the date and the notes gathered by getBaixas from
     * every authorisation row in the table.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoBaixaAutorizacaoRetirada vo = new GrupoBaixaAutorizacaoRetirada();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setBaixaAutorizacaoRetirada(getBaixas(tblAR.getObjects()));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupoBaixaAutorizacaoRetirada();
    }

    @Override
    public void getFirstFocus() {
        txtIdAutorizacaoRetirada.requestFocus();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * pesquisarAR ignores a null or zero identifier, so this does not search in those cases.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdAutorizacaoRetirada)) {
            pesquisarAR(txtIdAutorizacaoRetirada.getLong());
        }
    }

    /**
     * After the base clearing, the authorisation table is emptied and the date and company are
     * reset to today and the logged company, so a new group starts with those defaults.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        tblAR.addRows(new ArrayList(), false);
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddNota)) {
            addBaixaAR();
        }
    }

    /**
     * Does nothing when no authorisation is selected. The new note has only its authorisation set;
     * its number, value and date are left unset, and validaBaixaAR blocks the save until they are
     * given.
     */
    private void addBaixaAR() {
        if (tblAR.getSelectedObject() != null) {
            BaixaAutorizacaoRetirada baixa = new BaixaAutorizacaoRetirada();
            baixa.setAutorizacaoRetirada((AutorizacaoRetirada) tblAR.getSelectedObject());
            // The table of notes holds the selected authorisation's list, which getBaixas saves.
            tblNotas.addRow(baixa);
        }
    }

    /**
     * Looks up one authorisation by identifier that belongs to the logged company and has no notes
     * yet. Only the first result is used, and it is added only when the table holds no equal
     * object, so entering identifier 7 twice adds it once. The field is cleared only when a match
     * is found, so an identifier with no match stays in place. A service failure is logged and
     * shown in an error dialog, and the table is left unchanged.
     */
    private void pesquisarAR(Long id) {
        if (id != null && id != 0) {
            try {
                List<AutorizacaoRetirada> itensTabela = tblAR.getObjects();
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOAutorizacaoRetirada().getVOClass());
                b.and().equal("empresa", StaticObjects.getLogedEmpresa());
                b.and().empty("baixaAutorizacaoRetirada");
                b.and().equal("identificador", id);
                List result = Service.executeSearch(b);
                AutorizacaoRetirada ar = new AutorizacaoRetirada();
                if (result != null && !result.isEmpty()) {
                    ar = (AutorizacaoRetirada) result.get(0);
                    // contains compares with AutorizacaoRetirada.equals, so the duplicate check
                    // depends on how that class defines equality.
                    if (ar != null && !itensTabela.contains(ar)) {
                        tblAR.addRow(ar);
                    }
                    txtIdAutorizacaoRetirada.clear();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar Autorização de Retirada!");
            }
        }
    }

    /**
     * Joins the note lists in table order without removing duplicates. For example, authorisation
     * A with [n1, n2] and B with [n3] give [n1, n2, n3].
     */
    private List<BaixaAutorizacaoRetirada> getBaixas(List<AutorizacaoRetirada> ars) {
        List<BaixaAutorizacaoRetirada> baixas = new ArrayList<BaixaAutorizacaoRetirada>();
        for (AutorizacaoRetirada autorizacaoRetirada : ars) {
            baixas.addAll(autorizacaoRetirada.getBaixaAutorizacaoRetirada());
        }
        return baixas;
    }

    /**
     * The reverse of getBaixas: it keeps each note's authorisation once, in first-seen order,
     * testing with contains and therefore equals. Notes n1 and n2 of A and n3 of B give [A, B].
     */
    private List<AutorizacaoRetirada> getARs(List<BaixaAutorizacaoRetirada> baixaAutorizacaoRetirada) {
        List<AutorizacaoRetirada> ars = new ArrayList<AutorizacaoRetirada>();
        for (BaixaAutorizacaoRetirada baixa : baixaAutorizacaoRetirada) {
            if (!ars.contains(baixa.getAutorizacaoRetirada())) {
                ars.add(baixa.getAutorizacaoRetirada());
            }
        }
        return ars;
    }

    /**
     * Checks run in order and stop at the first failure, each with its own message: the
     * authorisation table is not empty, each authorisation has a note, and each note is complete.
     * The last check reads the notes held by currentObject, not the table.
     */
    @Override
    public boolean isValidBeforeSave() {
        GrupoBaixaAutorizacaoRetirada vo = (GrupoBaixaAutorizacaoRetirada) currentObject;
        Boolean retValue = tblAR.getObjects() != null && !tblAR.getObjects().isEmpty();
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe pelo menos uma Autorização de Retirada!");
            return false;
        }
        // This runs after the emptiness check because validaExisteARSemBaixa returns true for an
        // empty list.
        retValue = validaExisteARSemBaixa(tblAR.getObjects());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe pelo menos uma baixa para cada Autorização de Retirada!");
            return false;
        }
        retValue = validaBaixaAR(vo.getBaixaAutorizacaoRetirada());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe todos os dados de cada Baixa de Autorização de Retirada!");
            return false;
        }
        return true;
    }

    /**
     * Returns false as soon as one authorisation has a null or empty note list. An empty input
     * list gives true.
     */
    private Boolean validaExisteARSemBaixa(List<AutorizacaoRetirada> ARs) {
        for (AutorizacaoRetirada ar : ARs) {
            if (ar.getBaixaAutorizacaoRetirada() == null || ar.getBaixaAutorizacaoRetirada().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A note passes only with a number, a date and a value above zero; a null, 0.0 or negative
     * value fails. An empty list passes.
     */
    private Boolean validaBaixaAR(List<BaixaAutorizacaoRetirada> baixaAutorizacaoRetirada) {
        for (BaixaAutorizacaoRetirada baixa : baixaAutorizacaoRetirada) {
            if (baixa.getNumeroNota() == null || baixa.getValorNota() == null ||
                    baixa.getValorNota() <= 0.0 || baixa.getDataNota() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copying a group is refused with an information dialog, and nothing is copied.
     */
    @Override
    public void cloneObject() throws Exception {
        ContatoDialogsHelper.showInfo("Operação não permitida!");
    }

    /**
     * Runs before the authorisation table removes rows. Each removed authorisation gets a new
     * empty note list, which detaches it from the note table's list. The note table is then
     * cleared so it stops showing notes of rows being removed.
     */
    @Override
    public List<Object> deleteBeforeAction(List<Object> objects, Object source) {
        for (Object arTable : objects) {
            AutorizacaoRetirada ar = (AutorizacaoRetirada) arTable;
            ar.setBaixaAutorizacaoRetirada(new ArrayList<BaixaAutorizacaoRetirada>());
        }
        tblNotas.clear();
        return objects;
    }
}
