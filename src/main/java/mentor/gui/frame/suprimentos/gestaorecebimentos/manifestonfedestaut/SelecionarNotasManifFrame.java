/*
 * Wizard step that lists destinated NFe not yet manifested and turns the ones the user marks into
 * a lot of manifest events. The search button fills tblNotas with one HashMap row per note
 * returned by the notes service. Selecting a row loads that note's recorded manifest events into
 * tblManifestos. isValidNext demands a situation on every marked row. closePanel then builds a
 * LoteEventosNFe for the logged company, using the active emission period's type and the first
 * active NFe version, with one EvtNFeManifestoDest per marked note whose chosen event type is not
 * already recorded. The lot is returned under "lote" for the next step, and moving back from this
 * step is refused.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.TipoEventoManifestoNFe;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut.model.NFeAutEvtManifestoColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut.model.NFeAutEvtManifestoTableModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut.model.NFeAutManifestoColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut.model.NFeAutManifestoTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

public class SelecionarNotasManifFrame extends JPanel implements AfterShow, WizardInterface {

    private static TLogger logger = TLogger.get(SelecionarNotasManifFrame.class);

    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel7;
    private ContatoSearchButton contatoSearchButton1;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    /**
     * Shows the manifest events already recorded for the note selected in tblNotas.
     */
    private ContatoTable tblManifestos;
    /**
     * Row objects are HashMaps with keys consultaNfe, manifestar and sitManifesto, created in
     * findNotas. isValidNext and closePanel read the same keys, so all three places must be kept
     * in step.
     */
    private ContatoTable tblNotas;

    public SelecionarNotasManifFrame() {
        initComponents();
        // initTable runs after initComponents because it replaces the placeholder models set there
        // and adds the row selection listener.
        initTable();
    }

    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel5 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblNotas = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblManifestos = new ContatoTable();
        contatoSearchButton1 = new ContatoSearchButton();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        // Places the divider 600 pixels from the left, which gives the notes table the wider side
        // at start.
        contatoSplitPane1.setDividerLocation(600);
        contatoSplitPane1.setDividerSize(7);
        contatoSplitPane1.setMinimumSize(new Dimension(300, 250));
        contatoSplitPane1.setOneTouchExpandable(true);
        contatoSplitPane1.setPreferredSize(new Dimension(300, 250));

        contatoPanel5.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel5.setPreferredSize(new Dimension(400, 300));

        // Placeholder four-by-four model, which initTable replaces with the note table model and
        // column model.
        tblNotas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane5.setViewportView(tblNotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane5, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel5);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder(""));

        tblManifestos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane4.setViewportView(tblManifestos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // With gridx 1 and gridwidth 47, the split pane spans columns 1 to 47 on row 1, so the
        // search button at column 47, row 0 sits above its right end.
        gridBagConstraints.gridwidth = 47;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoSplitPane1, gridBagConstraints);

        contatoSearchButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoSearchButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 47;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(contatoSearchButton1, gridBagConstraints);

        contatoTabbedPane1.addTab("Notas não manifestadas", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void contatoSearchButton1ActionPerformed(ActionEvent evt) {
        pesquisarNFes();
    }

    private void initTable() {
        tblNotas.setModel(new NFeAutManifestoTableModel(null));
        tblNotas.setColumnModel(new NFeAutManifestoColumnModel());
        tblNotas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The result is null when no row is selected, and in that case tblManifestos is
                // left as it is.
                HashMap h = (HashMap) tblNotas.getSelectedObject();
                if (h != null) {
                    ConsultaNFeDestNFe n = (ConsultaNFeDestNFe) h.get("consultaNfe");
                    // If loading fails, the error is only logged, and the rows are still taken
                    // from whatever event list the note already holds.
                    try {
                        //load eventos
                        Service.initialize(DAOFactory.getInstance().getDAOEvtNFeManifestoDest(), n, Integer.valueOf(1));
                    } catch (ExceptionService ex) {
                        Logger.getLogger(SelecionarNotasManifFrame.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Each selection replaces the rows of a previously selected note.
                    tblManifestos.addRows(n.getEventoNfeManifesto(), false);
                }
            }
        });

        tblManifestos.setModel(new NFeAutEvtManifestoTableModel(null));
        tblManifestos.setColumnModel(new NFeAutEvtManifestoColumnModel());
    }

    private void pesquisarNFes() {
        findNotas();
    }

    private void findNotas() {
        try {
            // The service is called with a fresh request context and no filter attributes, and
            // every note it returns becomes one row.
            List<ConsultaNFeDestNFe> nf = (List) CoreServiceFactory.getServiceNotaTerceiros().execute(CoreRequestContext.newInstance(), "findNotasNaoManifestadas");
            List res = new ArrayList();
            for (ConsultaNFeDestNFe c : nf) {
                // Each row starts unmarked, with manifestar FALSE and no situation. Both
                // isValidNext and closePanel unbox manifestar, so it must never be left null.
                HashMap h = new HashMap();
                h.put("consultaNfe", c);
                h.put("manifestar", Boolean.FALSE);
                h.put("sitManifesto", null);
                res.add(h);
            }

            tblNotas.addRows(res, false);
            // An empty result is not an error: only an information dialog is shown, suggesting a
            // new query in the destinated NFe consultation resource.
            if (res.isEmpty()) {
                DialogsHelper.showInfo("Nenhuma Nota fiscal encontrada de acordo com os dados informados. Realize um nova consulta no recurso Consulta NFe destinadas. ");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as notas fiscais."+ex.getMessage());
        }
    }

    @Override
    public void showPanel(HashMap hm, int i) throws ContatoWizardException {
        // Both tables are emptied each time the step is shown, so earlier marks and situations are
        // lost and the user must search again.
        tblNotas.clear();
        tblManifestos.clear();
    }

    /**
     * Uses the active emission period of the logged-in company; a null result makes closePanel
     * stop with a service error.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe()
                .execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findPeriodoEmissaoNFeAtivo");
    }

    @Override
    public HashMap closePanel(int i) throws ContatoWizardException {
        try {
            // This same list object is handed to setEventosNFe and then filled by the loop below.
            List eventos = new ArrayList();
            
            LoteEventosNFe l = new LoteEventosNFe();
            l.setDataCadastro(new Date());
            l.setEmpresa(StaticObjects.getLogedEmpresa());
            l.setEventosNFe(eventos);
            
            PeriodoEmissaoNFe periodo = getPeriodoEmissaoAtivo();
            if (periodo == null) {
                // This exception is caught at the end of the method and rethrown as a
                // ContatoWizardException carrying its message.
                throw new ExceptionService("Nenhum período de emissão de NFe ativo para a empresa logada.");
            }
            l.setTipoEmissaoNFe(periodo.getTipoEmissaoNfe());
            // getVersaoNFe returns null when no version is active, and the lot is then given a
            // null version.
            l.setVersaoNFe(getVersaoNFe());
            l.setTipoLote((short) 2);
            
            // Set when a marked note already has an event of the chosen type. Such notes are
            // skipped instead of stopping the step.
            boolean achou = false;
            for (Object o : tblNotas.getObjects()) {
                HashMap h = (HashMap) o;
                ConsultaNFeDestNFe c = (ConsultaNFeDestNFe) h.get("consultaNfe");
                Boolean m = (Boolean) h.get("manifestar");
                TipoEventoManifestoNFe s = (TipoEventoManifestoNFe) h.get("sitManifesto");
                
                List<EvtNFeManifestoDest> eventosConsulta = c.getEventoNfeManifesto();
                
                // Unmarked rows add nothing. For example, a note that already holds an event of
                // type A and is marked with A is skipped and sets achou; the same note marked with
                // B gets a new event.
                if (m) {
                    if (validarEventosCadastrados(eventosConsulta, s)){
                        EvtNFeManifestoDest e = new EvtNFeManifestoDest();
                        e.setChave(c.getChNFe());
                        // The note number is extracted from the access key by the NFe utility, so
                        // the key must be set on the event first.
                        e.setNumeroNota(CoreUtilityFactory.getUtilityNFe().getNumeroNFeChave(e.getChave()));
                        
                        e.setConsultaNfeDest(c);
                        e.setDataCadastro(new Date());
                        e.setDataEvento(new Date());
                        e.setTipoEvento(s);
                        // Each event points back to the lot it belongs to and to the consultation
                        // record it came from.
                        e.setLoteEventosNFe(l);
                        e.setEmpresa(StaticObjects.getLogedEmpresa());
                        eventos.add(e);                        
                    }else{
                        achou = true;
                    }                    
                }
            }
            // One message covers all skipped notes, and it is shown after the loop instead of once
            // per note.
            if (achou){
                DialogsHelper.showInfo("Não foi possível manifestar algumas consultas pois já existiam eventos para as mesmas!");
            }
            
            // If no note qualifies, the lot is still returned with an empty event list.
            HashMap h = new HashMap();
            h.put("lote", l);
            return h;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao processar os eventos."+ex.getMessage());
        }
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Stops at the first marked row without a situation, so the dialog appears once even when
        // several rows lack one.
        for (Object o : tblNotas.getObjects()) {
            HashMap h = (HashMap) o;
            ConsultaNFeDestNFe c = (ConsultaNFeDestNFe) h.get("consultaNfe");
            Boolean m = (Boolean) h.get("manifestar");
            TipoEventoManifestoNFe s = (TipoEventoManifestoNFe) h.get("sitManifesto");
            if (m) {
                if (s == null) {
                    DialogsHelper.showInfo("Informe a situação do manifesto.");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Always false, so the wizard cannot step back from here to the consultation step.
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Consulta de NFe's";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Returns false as soon as a recorded event has a type equal to s. Returns true for a null or
     * empty list, or when no type matches. Example: recorded types [A, B] with s = B give false,
     * and s = C gives true.
     */
    private Boolean validarEventosCadastrados(List<EvtNFeManifestoDest> eventosConsulta, TipoEventoManifestoNFe s) {
        //Não permitir que sejam incluídos manifestos de mesmo código para um mesmo documento!
        if(eventosConsulta != null){
        for (EvtNFeManifestoDest e : eventosConsulta) {
            if (e.getTipoEvento().equals(s)){
                return false;
            }
        }
        }
        return true;
    }

    /**
     * Takes the first version in the order the service returns the active versions, or null when
     * the list is empty.
     */
    private VersaoNFe getVersaoNFe() throws ExceptionService {
        List versoes = (List) ServiceFactory.getVersaoNFeService().execute(new CoreRequestContext(), "pesquisarVersoesNFeAtivas");
        if (versoes.size() > 0) {
            return (VersaoNFe) versoes.get(0);
        } else {
            return null;
        }
    }
}
