/*
 * Editing screen for a union contribution record (EsocContSindical): a read-only company group
 * lookup, a reference period and a table of events chosen from TipoCalculoEvento entries.
 * currentObjectToScreen fills the header, group, period and table from the loaded record.
 * screenToCurrentObject builds a fresh record from those components, and getItens links every
 * table item back to it. isValidBeforeSave reads currentObject, so it sees screen edits only after
 * screenToCurrentObject has rebuilt it. The item objects that adicionarEventoSind appends are the
 * ones isValidRegistroDuplicado scans and getItens hands to the record.
 */
package mentor.gui.frame.rh.contsindical;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocContSindical;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemContSindicalEvento;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.contsindical.model.EsocContSindicalColumnModel;
import mentor.gui.frame.rh.contsindical.model.EsocContSindicalTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class EsocContSindicalFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(EsocContSindicalFrame.class);

    /**
     * Holds the loaded record's update time, which no component shows, so that
     * screenToCurrentObject can copy it into the rebuilt record. clearScreen resets it.
     */
    private Timestamp dataAtualizacao;

    /**
     * initTable and initField configure components that initComponents creates, so both must run
     * after it.
     */
    public EsocContSindicalFrame() {
        initComponents();
        initTable();
        initField();
    }

    private void initComponents() {

        contatoDateTextField1 = new ContatoDateTextField();
        contatoDateTimeRenderer1 = new ContatoDateTimeRenderer();
        contatoDateTimeTextField1 = new ContatoDateTimeTextField();
        contatoPanel2 = new ContatoPanel();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlGrupoEmpresa = new SearchEntityFrame();
        txtPeriodoReferencia = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblEventosSindicais = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnAddEventosSind = new ContatoButton();
        btnDeleteEventosSind = new ContatoButton();

        contatoDateTimeRenderer1.setText("contatoDateTimeRenderer1");

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlGrupoEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtPeriodoReferencia, gridBagConstraints);

        contatoLabel1.setText("Periodo Referencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Minimum, preferred and maximum sizes are set alike, pinning the tab at 700 by 500. The
        // event panel inside is pinned at 300 by 500.
        contatoTabbedPane1.setMaximumSize(new Dimension(700, 500));
        contatoTabbedPane1.setMinimumSize(new Dimension(700, 500));
        contatoTabbedPane1.setPreferredSize(new Dimension(700, 500));

        contatoPanel1.setMaximumSize(new Dimension(300, 500));
        contatoPanel1.setMinimumSize(new Dimension(300, 500));
        contatoPanel1.setPreferredSize(new Dimension(300, 500));

        // Placeholder model with four empty rows. The constructor's initTable call replaces it
        // with EsocContSindicalTableModel and its column model.
        tblEventosSindicais.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblEventosSindicais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        btnAddEventosSind.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAddEventosSind.setText("Adicionar");
        btnAddEventosSind.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddEventosSindActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnAddEventosSind, new GridBagConstraints());

        btnDeleteEventosSind.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnDeleteEventosSind.setText("Remover");
        btnDeleteEventosSind.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDeleteEventosSindActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnDeleteEventosSind, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        contatoTabbedPane1.addTab("Eventos Sindicais", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void btnAddEventosSindActionPerformed(ActionEvent evt) {
        adicionarEventoSind();
    }

    private void btnDeleteEventosSindActionPerformed(ActionEvent evt) {
        deleteEventoSind();
    }
    /**
     * Carrega Dados na Tela
     */
    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen untouched. Otherwise the header, group lookup,
        // period and event table are filled from the record.
        EsocContSindical vo = (EsocContSindical) currentObject;
        if (vo != null) {
            // A null, zero or negative identifier is not passed to the header.
            if ((vo.getIdentificador() != null)
                    && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlGrupoEmpresa.setCurrentObject(vo.getGrupoEmpresa());
            pnlGrupoEmpresa.currentObjectToScreen();
            txtPeriodoReferencia.setPeriod(vo.getPeriodo());
            tblEventosSindicais.addRows(vo.getEventosSindicais(), false);
        }
    }
    /**
     * Carrega os dados na Tela para o Objeto.
     */
    @Override
    public void screenToCurrentObject() {
        // Builds a new EsocContSindical instead of changing the loaded one. It copies identifier,
        // dates and company from the header, so the rebuilt object carries the loaded record's
        // identifier. The period is taken as the period field's final date.
        EsocContSindical vo = new EsocContSindical();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresa.getCurrentObject());
        vo.setPeriodo(txtPeriodoReferencia.getFinalDate());
        // getItens points each table item's back-reference at this new vo, so items that came from
        // the loaded record now refer to the rebuilt one.
        vo.setEventosSindicais(getItens(vo));

        this.currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the values captured by the last screenToCurrentObject call, not the live fields.
        EsocContSindical vo = (EsocContSindical) currentObject;
        Boolean retValue = true;

        // Checks stop at the first failure and move focus to the component that needs input: the
        // period first, then the event list.
        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Período na contribuição Sindical.");
            txtPeriodoReferencia.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getEventosSindicais());
        if (!retValue) {
            DialogsHelper.showError("Informe algum Evento Sindical na Contribuição Sindical.");
            btnAddEventosSind.requestFocus();
            return retValue;
        }

        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Pre-fills the group lookup from the logged-in company's group when that group is set.
        // With no group, the lookup keeps its current value, and initField has made it read-only.
        Empresa emp = StaticObjects.getLogedEmpresa();
        if (emp.getEmpresaDados().getGrupoEmpresa() != null) {
            pnlGrupoEmpresa.setCurrentObject(emp.getEmpresaDados().getGrupoEmpresa());
            pnlGrupoEmpresa.currentObjectToScreen();
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocContSindical();
    }

    /**
     * Focus starts on the period, the first value checked before save.
     */
    @Override
    public void getFirstFocus() {
        txtPeriodoReferencia.requestFocus();
    }

    private void deleteEventoSind() {
        // Removes the selected rows from the table's model; getItens later reads whatever objects
        // remain.
        tblEventosSindicais.deleteSelectedRowsFromStandardTableModel();
    }

    @SuppressWarnings(value = "unchecked")
    private void adicionarEventoSind() {
        List<ItemContSindicalEvento> aux = new ArrayList<ItemContSindicalEvento>();
        // Opens a finder over TipoCalculoEvento records. A null or empty selection adds nothing
        // and shows no message.
        List<TipoCalculoEvento> eventos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        boolean msg = false;
        if (eventos != null && !eventos.isEmpty()) {
            for (TipoCalculoEvento x : eventos) {
                // A chosen event already in the table is skipped and only sets the flag, so one
                // info message is shown however many are skipped. For example, picking three
                // events of which one is already present adds two rows and shows the message once.
                if (!isValidRegistroDuplicado(x)) {
                    ItemContSindicalEvento vo = new ItemContSindicalEvento();
                    vo.setTipoCalculoEvento(x);
                    aux.add(vo);
                } else {
                    msg = true;
                }
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns itens não foram adicionados, pois já existem na tabela!");
            }
            // All new items are added in one call after the loop, so the duplicate check compares
            // each choice only with rows already in the table.
            tblEventosSindicais.addRows(aux, true);
        }
    }

    /**
     * Returns true when the event is already present, comparing each row's TipoCalculoEvento with
     * equals. A null or empty object list gives false.
     */
    private boolean isValidRegistroDuplicado(TipoCalculoEvento x) {
        Boolean flag = false;
        if (tblEventosSindicais.getObjects() != null && !tblEventosSindicais.getObjects().isEmpty()) {
            for (Object o : tblEventosSindicais.getObjects()) {
                ItemContSindicalEvento item = (ItemContSindicalEvento) o;
                if (item.getTipoCalculoEvento().equals(x)) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    private void initTable() {
        // Starts the table from an empty item list and the matching column model, replacing the
        // placeholder built in initComponents.
        tblEventosSindicais.setModel(new EsocContSindicalTableModel(new ArrayList<ItemContSindicalEvento>()));
        tblEventosSindicais.setColumnModel(new EsocContSindicalColumnModel());
        tblEventosSindicais.setReadWrite();
    }

    private List<ItemContSindicalEvento> getItens(EsocContSindical vo) {
        // Sets every row's back-reference to the record being built, then returns the table's
        // objects. With no rows it returns whatever getObjects gives, which isValidBeforeSave then
        // checks with validateRequired.
        if (tblEventosSindicais.getObjects() != null && !tblEventosSindicais.getObjects().isEmpty()) {
            for (Object o : tblEventosSindicais.getObjects()) {
                ItemContSindicalEvento item = (ItemContSindicalEvento) o;
                item.setEsocConSindical(vo);
            }
        }
        return tblEventosSindicais.getObjects();
    }

    private void initField() {
        // The lookup searches GrupoEmpresa records but is read-only, so its value comes from a
        // loaded record or from newAction.
        pnlGrupoEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoEmpresa());
        pnlGrupoEmpresa.setReadOnly();
    }

    @Override
    public void clearScreen() {
        // Also drops the remembered update timestamp, since it is a plain field not tied to any
        // component.
        super.clearScreen();
        dataAtualizacao = null;
    }

    private ContatoButton btnAddEventosSind;
    private ContatoButton btnDeleteEventosSind;
    private ContatoDateTextField contatoDateTextField1;
    private ContatoDateTimeRenderer contatoDateTimeRenderer1;
    private ContatoDateTimeTextField contatoDateTimeTextField1;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlGrupoEmpresa;
    private ContatoTable tblEventosSindicais;
    private ContatoPeriodTextField txtPeriodoReferencia;
}
