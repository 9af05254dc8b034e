/*
 * Swing panel for running one BI from a list. afterShow fills the list and selects the first
 * entry, which triggers biSelecionado. That method queries the BI's preference profiles into the
 * combo and copies its additional data into editable DTOs. Edits in the value field go into the
 * selected DTO. gerar packs the BI, a detail DTO with those values, the chosen profile and the
 * format into one listener.doProcess call. setTipoPreferencia must run before afterShow, because
 * the first query runs during afterShow. The window callbacks only move focus to the list when the
 * window opens.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet.DTODadoAdicional;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

/**
 * Runs a BI: the BIs offered are listed on the left; for the one chosen the user picks the
 * output format and one of its preference profiles (global or of the user, as the dialog asks),
 * may give the records it runs on (its additional data) and asks to generate. The dialog that
 * holds the panel receives the BI, its detail, the profile and the format and does the rest.
 */
public class PlayBusinessInteligenceFrame1 extends ContatoPanel implements WindowListener {

    private static final TLogger logger = TLogger.get(PlayBusinessInteligenceFrame1.class);

    /**
     * Receives the generation request; this panel builds no output itself.
     */
    private final BIPlayGenerateListener listener;
    /**
     * Decides whether the profile query filters on the logged user or on null; defaults to global.
     */
    private EnumConstBusinessIntelligencePref tipoPreferencia = EnumConstBusinessIntelligencePref.PREF_GLOBAL;
    private final ContatoList listBIs = new ContatoList();
    private final ContatoComboBox cmbFormato = new ContatoComboBox(ConstEnumFormImprBI.values());
    private final ContatoComboBox cmbPreferencia = new ContatoComboBox();
    /**
     * Holds DTO copies, so values typed here never change the BI's DadoAdicionalBI objects.
     */
    private final ContatoList listDadosAdicionais = new ContatoList();
    private final ContatoTextField txtValorDado = new ContatoTextField();
    private final ContatoLabel lblObservacao = new ContatoLabel();
    private final ContatoButton btnGerar = new ContatoButton();

    public PlayBusinessInteligenceFrame1(BIPlayGenerateListener listener) {
        this.listener = listener;
        initComponents();
        listBIs.addListSelectionListener(e -> {
            // Adjusting events are skipped so the profile query runs once per selection change.
            if (!e.getValueIsAdjusting()) {
                biSelecionado();
            }
        });
        // Shows the selected value. The setText call fires the caret listener, which writes the
        // same value back into the same DTO.
        listDadosAdicionais.addListSelectionListener(e -> {
            DTODadoAdicional dado = (DTODadoAdicional) listDadosAdicionais.getSelectedValue();
            txtValorDado.setText(dado != null ? dado.getValorParametro() : null);
        });
        // Writes on every caret event. Unlike the condition editor, empty text is stored as "" and
        // not null.
        txtValorDado.addCaretListener(e -> {
            DTODadoAdicional dado = (DTODadoAdicional) listDadosAdicionais.getSelectedValue();
            if (dado != null) {
                dado.setValorParametro(txtValorDado.getText());
            }
        });
        btnGerar.addActionListener(e -> gerar());
        // Starts on the preview format.
        cmbFormato.setSelectedItem(ConstEnumFormImprBI.VISUALIZAR);
        // A process panel: the state of the screen holding it does not lock its fields.
        setDontController();
        setSize(new Dimension(900, 520));
        setPreferredSize(new Dimension(900, 520));
    }

    private void initComponents() {
        setLayout(new GridBagLayout());

        JScrollPane scrollBIs = new JScrollPane(listBIs);
        scrollBIs.setBorder(BorderFactory.createTitledBorder("Business Intelligence"));
        scrollBIs.setMinimumSize(new Dimension(380, 400));
        scrollBIs.setPreferredSize(new Dimension(380, 400));
        // The BI list spans rows 0 to 7 of column 0 and stretches vertically beside the seven
        // controls and the button. The observation label takes row 8 across both columns.
        GridBagConstraints c = constraints(0, 0);
        c.gridheight = 8;
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        add(scrollBIs, c);

        add(label("Formato"), constraints(1, 0));
        cmbFormato.setPreferredSize(new Dimension(200, 20));
        add(cmbFormato, constraints(1, 1));
        add(label("Preferência"), constraints(1, 2));
        cmbPreferencia.setPreferredSize(new Dimension(300, 20));
        add(cmbPreferencia, constraints(1, 3));

        JScrollPane scrollDados = new JScrollPane(listDadosAdicionais);
        scrollDados.setBorder(BorderFactory.createTitledBorder("Dados adicionais"));
        scrollDados.setMinimumSize(new Dimension(400, 150));
        scrollDados.setPreferredSize(new Dimension(400, 150));
        add(scrollDados, constraints(1, 4));
        add(label("Valor do dado selecionado"), constraints(1, 5));
        txtValorDado.setPreferredSize(new Dimension(200, 18));
        add(txtValorDado, constraints(1, 6));

        btnGerar.setText("Gerar");
        c = constraints(1, 7);
        // This weight gives column 1 all extra width.
        c.weightx = 1.0;
        add(btnGerar, c);
        c = constraints(0, 8);
        c.gridwidth = 2;
        add(lblObservacao, c);
    }

    private ContatoLabel label(String texto) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(texto);
        return lbl;
    }

    /**
     * No fill is set, so components keep their preferred sizes.
     */
    private GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 5);
        return c;
    }

    public void setTipoPreferencia(EnumConstBusinessIntelligencePref tipoPreferencia) {
        // Null falls back to global profiles.
        this.tipoPreferencia = tipoPreferencia != null ? tipoPreferencia : EnumConstBusinessIntelligencePref.PREF_GLOBAL;
    }

    /**
     * Replaces the list contents. Selecting index 0 fires the selection listener, which loads that
     * BI's profiles and data; an empty list selects nothing.
     */
    public void afterShow(List<BusinessIntelligenceTemp> business) {
        DefaultListModel<BusinessIntelligenceTemp> model = new DefaultListModel<>();
        for (BusinessIntelligenceTemp b : business) {
            model.addElement(b);
        }
        listBIs.setModel(model);
        if (!business.isEmpty()) {
            listBIs.setSelectedIndex(0);
        }
    }

    /**
     * Shows a single BI through the list path, so it is selected and loaded the same way.
     */
    public void afterShow(BusinessIntelligenceTemp business) {
        List<BusinessIntelligenceTemp> aux = new ArrayList<>();
        aux.add(business);
        afterShow(aux);
    }

    private BusinessIntelligence getBISelecionado() {
        BusinessIntelligenceTemp temp = (BusinessIntelligenceTemp) listBIs.getSelectedValue();
        return temp != null ? temp.getBusinessIntelligence() : null;
    }

    /**
     * Shows the profiles and the additional data of the BI chosen.
     */
    private void biSelecionado() {
        BusinessIntelligenceTemp temp = (BusinessIntelligenceTemp) listBIs.getSelectedValue();
        BusinessIntelligence bi = getBISelecionado();
        lblObservacao.setText(temp != null ? temp.getObservacao() : null);
        List preferencias = new ArrayList();
        DefaultListModel<DTODadoAdicional> dados = new DefaultListModel<>();
        if (bi != null) {
            try {
                BaseCriteria criteria = BaseCriteria.create(BusinessIntelligencePref.class);
                criteria.and().equal("businessIntelligence", bi);
                // Compares usuario with the logged user under PREF_POR_USUARIO and with null
                // otherwise.
                criteria.and().equal("usuario", tipoPreferencia == EnumConstBusinessIntelligencePref.PREF_POR_USUARIO ? StaticObjects.getUsuario() : null);
                preferencias = CoreService.executeSearch(criteria);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as preferências do BI.");
            }
            // Copies the class name and value into new DTOs. The class name also serves as the
            // description shown in the list.
            for (DadoAdicionalBI d : bi.getDadosAdicionalBI()) {
                DTODadoAdicional dto = new DTODadoAdicional();
                dto.setClasseParametro(d.getClasseParametro());
                dto.setValorParametro(d.getValorParametro());
                dto.setDescricao(d.getClasseParametro());
                dados.addElement(dto);
            }
        }
        // A null entry at index 0 offers "no profile" and stays selected when no profile is marked
        // as default.
        preferencias.add(0, null);
        cmbPreferencia.setModel(new DefaultComboBoxModel(preferencias.toArray()));
        // Every profile with preferenciaPadrao equal to 1 is selected in turn, so if several
        // match, the last one wins.
        for (Object o : preferencias) {
            if (o != null && Short.valueOf((short) 1).equals(((BusinessIntelligencePref) o).getPreferenciaPadrao())) {
                cmbPreferencia.setSelectedItem(o);
            }
        }
        listDadosAdicionais.setModel(dados);
        // The new data model has no selection, so the value field is emptied to match.
        txtValorDado.clear();
    }

    /**
     * Needs a selected BI. The profile may be null from the leading empty choice.
     */
    private void gerar() {
        BusinessIntelligence bi = getBISelecionado();
        if (bi == null) {
            DialogsHelper.showInfo("Selecione um BI.");
            return;
        }
        DTOBusinessIntelligenceDet det = new DTOBusinessIntelligenceDet();
        det.setIdentificador(bi.getIdentificador());
        det.setBusinessIntelligenceInf(bi.getBusinessIntelligenceInf());
        det.setTipoSistema(EnumConstTipoSistema.DESKTOP);
        // These are the same DTO objects edited through the value field, so typed values reach the
        // detail.
        DefaultListModel dados = (DefaultListModel) listDadosAdicionais.getModel();
        for (int i = 0; i < dados.getSize(); i++) {
            det.getDadosAdicionais().add((DTODadoAdicional) dados.get(i));
        }
        listener.doProcess(bi, det, (BusinessIntelligencePref) cmbPreferencia.getSelectedItem(), (ConstEnumFormImprBI) cmbFormato.getSelectedItem());
    }

    /**
     * Only this window callback acts: it gives the BI list focus when the window opens.
     */
    @Override
    public void windowOpened(WindowEvent e) {
        listBIs.requestFocus();
    }

    @Override
    public void windowClosing(WindowEvent e) {
    }

    @Override
    public void windowClosed(WindowEvent e) {
    }

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    @Override
    public void windowActivated(WindowEvent e) {
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
    }
}
