/*
 * Swing panel that gathers optional filters for a manifest listing report and hands them to a
 * Jasper report as a parameter map. The constructor builds the layout, then wires itself as action
 * and focus listener and as the print panel's listener. Ticking "Filtrar Data" or "Filtrar
 * Empresa" shows the matching sub-panel; unticking hides it and clears its fields. Company bounds
 * are resolved either by typing an id and leaving the field, or through a finder dialog.
 * isValidBeforePrint checks the shown filters, and print builds the map from the same checkbox
 * flags.
 */
package mentor.gui.frame.transportador.manifestocte.manifestoctemanual;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * One instance owns every component and handles its own events: actionPerformed and focusLost
 * dispatch on the event source, so each new control must be registered in initActionFocusListener
 * and given a branch there.
 */
public class ListagemManifestoCteFrame extends ContatoPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Records ExceptionService failures from report export and company lookups before the user
     * sees a generic error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoSearchButton btnPesquisarEmpresaFinal;
    private ContatoSearchButton btnPesquisarEmpresaInicial;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarEmpresa;
    /**
     * Its flag is sent as QUEBRAR_EMPRESA on every print, whether or not the company filter is
     * ticked.
     */
    private ContatoCheckBox chkQuebrarEmpresa;
    /**
     * Added as an ordinary component; print sends its getResult value as the FECHO report
     * parameter.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificadorEmpresaFinal;
    private ContatoLabel lblIdentificadorEmpresaInicial;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEmpresa;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoEmpresaFinal;
    private ContatoTextField txtDescricaoEmpresaInicial;
    /**
     * Holds the upper company bound; print reads it with getLong and sends it as EMPRESA_FINAL.
     */
    private ContatoLongTextField txtIdentificadorEmpresaFinal;
    /**
     * Holds the lower company bound; losing focus here triggers a lookup that fills the
     * description field beside it.
     */
    private ContatoLongTextField txtIdentificadorEmpresaInicial;

    /**
     * initComponents must run first, because initActionFocusListener registers listeners on the
     * fields it creates and would fail on null fields otherwise.
     */
    public ListagemManifestoCteFrame() {
        initComponents();
        initActionFocusListener();
        printReportPanel1.setListener(this);
    }

    /**
     * Required by FocusListener; lookups happen only when focus leaves an id field.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }
    
    /**
     * Outer placement comes from each constraint's gridy, not from the order of add calls:
     * chkQuebrarEmpresa is added last but sits at row 4, between the company panel (row 3) and the
     * closing-text component (row 5).
     */
    private void initComponents() {

        chkFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        lblIdentificadorEmpresaInicial = new ContatoLabel();
        lblIdentificadorEmpresaFinal = new ContatoLabel();
        txtIdentificadorEmpresaInicial = new ContatoLongTextField();
        txtIdentificadorEmpresaFinal = new ContatoLongTextField();
        txtDescricaoEmpresaInicial = new ContatoTextField();
        txtDescricaoEmpresaFinal = new ContatoTextField();
        btnPesquisarEmpresaInicial = new ContatoSearchButton();
        btnPesquisarEmpresaFinal = new ContatoSearchButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chkQuebrarEmpresa = new ContatoCheckBox();

        chkFiltrarData.setText("Filtrar Data");
        add(chkFiltrarData, new GridBagConstraints());

        // Uses the TitledBorder constants 2 (CENTER justification) and 0 (DEFAULT_POSITION) for
        // the title.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data", 2, 0));
        // Minimum and preferred sizes are set to the same value so the layout cannot shrink the
        // panel below its fields.
        pnlData.setMinimumSize(new Dimension(180, 65));
        pnlData.setPreferredSize(new Dimension(180, 65));

        lblDataInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlData.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Gives the extra vertical space in the date panel to this last cell, so the
        // NORTH-anchored labels and fields stay grouped at the top.
        gridBagConstraints.weighty = 1.0;
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrarEmpresa, gridBagConstraints);

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", 2, 0));
        pnlEmpresa.setMinimumSize(new Dimension(480, 110));
        pnlEmpresa.setPreferredSize(new Dimension(480, 110));

        lblIdentificadorEmpresaInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        // Spans the id, description and search-button columns so the label sits over the whole row
        // below it.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdentificadorEmpresaInicial, gridBagConstraints);

        lblIdentificadorEmpresaFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEmpresa.add(lblIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Same role as in the date panel: absorbs spare height so the rows stay at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(printReportPanel1, gridBagConstraints);

        chkQuebrarEmpresa.setText("Quebrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkQuebrarEmpresa, gridBagConstraints);

    }

    /**
     * Each filter is sent as a flag, and its bounds are added only when that flag is 1. Example:
     * dates ticked with a March range gives FILTRAR_DATA=1, DATA_INICIAL and DATA_FINAL; unticked
     * gives only FILTRAR_DATA, so the report must rely on the flag rather than on missing keys.
     * The report path is the listings directory plus the .jasper file name, and op is passed
     * through unchanged to exportSQL. Only ExceptionService is caught; any other exception leaves
     * the method.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap parametros = new HashMap();
            parametros.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag());
            if (chkFiltrarData.isSelectedFlag() == 1) {
                parametros.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
                parametros.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            }

            parametros.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            if (chkFiltrarEmpresa.isSelectedFlag() == 1) {
                parametros.put("EMPRESA_INICIAL", txtIdentificadorEmpresaInicial.getLong());
                parametros.put("EMPRESA_FINAL", txtIdentificadorEmpresaFinal.getLong());
            }

            parametros.put("QUEBRAR_EMPRESA", chkQuebrarEmpresa.isSelectedFlag());

            // Sent on every print, independent of the filter checkboxes.
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());

            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_MANIFESTO.jasper", parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relat\u00f3rio!");
        }

    }

    /**
     * Stops at the first failing rule, shows one message and returns false; hidden, unticked
     * filters are not checked at all. Equal bounds are accepted: the same date twice, or company 5
     * to 5, passes, while final date before initial date, or initial company 7 with final company
     * 3, is rejected.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkFiltrarData.isSelectedFlag() == 1) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Data Inicial \u00e9 Obrigat\u00f3rio!");
                return false;
            }

            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Data Final \u00e9 Obrigat\u00f3rio!");
                return false;
            }

            // Both dates are known to be non-null here because of the two checks above.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Inicial n\u00e3o pode ser maior que a Data Final!");
                return false;
            }
        }

        if (chkFiltrarEmpresa.isSelectedFlag() == 1) {
            if (txtIdentificadorEmpresaInicial.getLong() == null) {
                DialogsHelper.showError("Empresa Inicial \u00e9 Obrigat\u00f3rio!");
                return false;
            }

            if (txtIdentificadorEmpresaFinal.getLong() == null) {
                DialogsHelper.showError("Empresa Final \u00e9 Obrigat\u00f3rio!");
                return false;
            }

            // Both values are unboxed for this comparison, which depends on the null checks before
            // it.
            if (txtIdentificadorEmpresaInicial.getLong() > txtIdentificadorEmpresaFinal.getLong()) {
                DialogsHelper.showError("Empresa Inicial n\u00e3o pode ser maior que a Empresa Final!");
                return false;
            }
        }
        return true;
    }

    /**
     * The panels start hidden, so the date and company fields appear only after their checkbox is
     * ticked. The description fields are disabled because they are written only by the lookup
     * methods.
     */
    private void initActionFocusListener() {
        chkFiltrarData.addActionListener(this);
        chkFiltrarEmpresa.addActionListener(this);
        txtIdentificadorEmpresaInicial.addFocusListener(this);
        txtIdentificadorEmpresaFinal.addFocusListener(this);
        btnPesquisarEmpresaInicial.addActionListener(this);
        btnPesquisarEmpresaFinal.addActionListener(this);

        pnlData.setVisible(false);
        pnlEmpresa.setVisible(false);
        txtDescricaoEmpresaInicial.setEnabled(false);
        txtDescricaoEmpresaFinal.setEnabled(false);
    }

    /**
     * The search buttons pass null, which the lookup methods take as "open the finder dialog"
     * rather than "look up by id".
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkFiltrarData)) {
            filtrarData();
        } else if (e.getSource().equals(chkFiltrarEmpresa)) {
            filtrarEmpresa();
        } else if (e.getSource().equals(btnPesquisarEmpresaInicial)) {
            pesquisarEmpresaInicial(null);
        } else if (e.getSource().equals(btnPesquisarEmpresaFinal)) {
            presquisarEmpresaFinal(null);
        }
    }

    /**
     * Runs the lookup with whatever the id field holds when focus leaves it; if getLong yields
     * null, the null branch opens the finder dialog instead.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorEmpresaInicial)) {
            pesquisarEmpresaInicial(txtIdentificadorEmpresaInicial.getLong());
        } else if (e.getSource().equals(txtIdentificadorEmpresaFinal)) {
            presquisarEmpresaFinal(txtIdentificadorEmpresaFinal.getLong());
        }
    }

    /**
     * Unticking hides the panel and also clears both dates, so ticking again starts from empty
     * fields.
     */
    private void filtrarData() {
        if (chkFiltrarData.isSelectedFlag() == 1) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
            limparData();
        }
    }

    /**
     * Ticking pre-fills both bounds with the logged-in company, so the default range is that
     * single company; unticking clears the ids and descriptions.
     */
    private void filtrarEmpresa() {
        if (chkFiltrarEmpresa.isSelectedFlag() == 1) {
            pnlEmpresa.setVisible(true);
            preencherEmpresaLogado();
        } else {
            pnlEmpresa.setVisible(false);
            limparEmpresaLogado();
        }
    }

    /**
     * Calls StaticObjects.getLogedEmpresa() for each field and copies its identificador and the
     * name of its pessoa into both bounds.
     */
    private void preencherEmpresaLogado() {
        txtIdentificadorEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescricaoEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());

        txtIdentificadorEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescricaoEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    private void limparData() {
        txtDataInicial.clear();
        txtDataFinal.clear();
    }

    /**
     * Clears the descriptions as well as the ids, so no stale name remains beside an empty id.
     */
    private void limparEmpresaLogado() {
        txtIdentificadorEmpresaInicial.clear();
        txtDescricaoEmpresaInicial.clear();

        txtIdentificadorEmpresaFinal.clear();
        txtDescricaoEmpresaFinal.clear();
    }

    /**
     * A null id opens FinderFrame.findOne over the company DAO; otherwise the company is read
     * directly by primary key. Either result goes to preencherEmpresaInicial, which handles a null
     * company, and lookup errors are logged and reported in a dialog.
     */
    private void pesquisarEmpresaInicial(Long id) {
        try {
            if (id == null) {
                Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
                preencherEmpresaInicial(empresa);
            } else {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), id);
                preencherEmpresaInicial(empresa);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar a Empresa!");
        }
    }

    /**
     * A found company overwrites both the id and the description. When the company is null, only
     * the description changes to "Empresa inexistente!" and the id field keeps what was typed,
     * which isValidBeforePrint still accepts because it checks only for null.
     */
    private void preencherEmpresaInicial(Empresa empresa) {
        if (empresa != null) {
            txtIdentificadorEmpresaInicial.setLong(empresa.getIdentificador());
            txtDescricaoEmpresaInicial.setText(empresa.getPessoa().getNome());
        } else {
            txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
        }
    }

    /**
     * Same flow as pesquisarEmpresaInicial, but it writes the result to the upper-bound fields
     * through preencherEmpresaFinal.
     */
    private void presquisarEmpresaFinal(Long id) {
        try {
            if (id == null) {
                Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
                preencherEmpresaFinal(empresa);
            } else {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), id);
                preencherEmpresaFinal(empresa);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar a Empresa!");
        }
    }

    /**
     * Same rule as preencherEmpresaInicial, applied to the upper-bound id and description.
     */
    private void preencherEmpresaFinal(Empresa empresa) {
        if (empresa != null) {
            txtIdentificadorEmpresaFinal.setLong(empresa.getIdentificador());
            txtDescricaoEmpresaFinal.setText(empresa.getPessoa().getNome());
        } else {
            txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
        }
    }
}
