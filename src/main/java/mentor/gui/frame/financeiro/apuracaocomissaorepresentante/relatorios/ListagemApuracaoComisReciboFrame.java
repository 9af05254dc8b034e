/*
 * Builds a Swing filter panel for a commission-calculation receipt listing and turns the user's
 * choices into a report request. Three check boxes each switch on a range filter: dates,
 * representatives or calculations. The embedded PrintReportPanel calls back into
 * isValidBeforePrint and then print through the PrintReportListener interface. Validation only
 * requires both bounds of a range whose check box is selected. print then copies every flag and
 * bound, the closing text, the current menu node and default parameters into a CoreRequestContext,
 * runs the service operation gerarListagemApuracaoComisRecibo and exports the JasperPrint it
 * returns.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemApuracaoComisReciboFrame extends javax.swing.JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ListagemApuracaoComisRepFrame.class);

    /**
     * initComponents must run first, because every field used below stays null until it creates
     * the components.
     */
    public ListagemApuracaoComisReciboFrame() {
        initComponents();
        // Registers this panel as the print panel's listener; without it the print panel would not
        // reach print or isValidBeforePrint here.
        printReportPanel1.setListener(this);
        // Each filter check box is linked to the panel that holds its range inputs, passing true,
        // so the date, representative and calculation inputs are tied to their own check box.
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEm, true);
        chkFiltrarRepresentantes.addComponentToControlVisibility(pnlRepre, true);
        chkFiltrarApuracao.addComponentToControlVisibility(pnlApuracao, true);

        // Each range finder searches through its own DAO: representatives for pnlRepre and
        // commission calculations for pnlApuracao. print later casts the objects these finders
        // return to Representante and ApuracaoComissaoRepresentante, so each DAO must match its
        // cast.
        pnlRepre.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        pnlApuracao.setBaseDAO(CoreDAOFactory.getInstance().getDAOApuracaoComissaoRep());
        // Relabels the representative finder as Vendedor, the same word used in its validation
        // message.
        pnlRepre.setLblCustom("Vendedor");
    }

    /**
     * Lays the panel out as a single GridBagLayout column. The date range is in row 1, the
     * representative check box and finder are in rows 3 and 4, and the calculation check box and
     * finder are in rows 5 and 6. The closing text is in row 7 and the print panel is in row 8.
     */
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlFiltrarRepresentantes = new ContatoPanel();
        chkFiltrarRepresentantes = new ContatoCheckBox();
        pnlRepre = new RangeEntityFinderFrame();
        pnlDataEm = new ContatoPanel();
        pnlDataEmissao = new ContatoRangeDateField();
        pnlApuracao = new RangeEntityFinderFrame();
        pnlFiltrarApuracao = new ContatoPanel();
        chkFiltrarApuracao = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 with a NORTH anchor gives the print panel all spare height, which keeps the
        // rows above packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlFiltrarDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // Equal minimum, preferred and maximum sizes fix this check box strip at 652 by 28, the
        // same width as the other filter rows.
        pnlFiltrarDataEmissao.setMaximumSize(new java.awt.Dimension(652, 28));
        pnlFiltrarDataEmissao.setMinimumSize(new java.awt.Dimension(652, 28));
        pnlFiltrarDataEmissao.setPreferredSize(new java.awt.Dimension(652, 28));

        chkFiltrarDataEmissao.setText("Filtrar por Data de Apuração");
        chkFiltrarDataEmissao.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataEmissaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlFiltrarRepresentantes.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentantes.setMaximumSize(new java.awt.Dimension(652, 28));
        pnlFiltrarRepresentantes.setMinimumSize(new java.awt.Dimension(652, 28));
        pnlFiltrarRepresentantes.setPreferredSize(new java.awt.Dimension(652, 28));

        chkFiltrarRepresentantes.setText("Filtrar por Vendedor/Representante");
        chkFiltrarRepresentantes.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarRepresentantesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarRepresentantes.add(chkFiltrarRepresentantes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarRepresentantes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlRepre, gridBagConstraints);

        // The date range sits in its own bordered panel, 652 by 43 by minimum and preferred size,
        // while the date field inside has a minimum of 652 by 80.
        pnlDataEm.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataEm.setMinimumSize(new java.awt.Dimension(652, 43));
        pnlDataEm.setPreferredSize(new java.awt.Dimension(652, 43));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlDataEm.add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataEm, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlApuracao, gridBagConstraints);

        pnlFiltrarApuracao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarApuracao.setMaximumSize(new java.awt.Dimension(652, 28));
        pnlFiltrarApuracao.setMinimumSize(new java.awt.Dimension(652, 28));
        pnlFiltrarApuracao.setPreferredSize(new java.awt.Dimension(652, 28));

        chkFiltrarApuracao.setText("Filtrar por Apuração");
        chkFiltrarApuracao.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarApuracaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarApuracao.add(chkFiltrarApuracao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarApuracao, gridBagConstraints);
    }

    private void chkFiltrarDataEmissaoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void chkFiltrarRepresentantesActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void chkFiltrarApuracaoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Called by the print panel after isValidBeforePrint passes; op is handed on unchanged to the
     * export, and name is not read.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext contexto = new CoreRequestContext();
            // Every bound is set whatever its flag says, so the FILTRAR_ flag is the only value in
            // the request that shows whether that filter was chosen.
            contexto.setAttribute("FILTRAR_DATA", chkFiltrarDataEmissao.isSelectedFlag());
            contexto.setAttribute("DATA_INICIAL", pnlDataEmissao.getDataInicial());
            contexto.setAttribute("DATA_FINAL", pnlDataEmissao.getDataFinal());
            contexto.setAttribute("FILTRAR_REPRESENTANTE", chkFiltrarRepresentantes.isSelectedFlag());
            // Each bound uses the identifier of the entity the finder has loaded and otherwise
            // falls back to the typed code. For example, a loaded representative sends its
            // getIdentificador value, while a finder with no loaded entity sends
            // getIdentificadorCodigoInicial, which can be null when the filter is off.
            contexto.setAttribute("REPRESENTANTE_INICIAL", ((pnlRepre.getCurrentObjectInicial() != null) ? ((Representante) pnlRepre.getCurrentObjectInicial()).getIdentificador() : pnlRepre.getIdentificadorCodigoInicial()));
            contexto.setAttribute("REPRESENTANTE_FINAL", ((pnlRepre.getCurrentObjectFinal() != null) ? ((Representante) pnlRepre.getCurrentObjectFinal()).getIdentificador() : pnlRepre.getIdentificadorCodigoFinal()));
            contexto.setAttribute("FILTRAR_APURACAO", chkFiltrarApuracao.isSelectedFlag());
            contexto.setAttribute("APURACAO_INICIAL", ((pnlApuracao.getCurrentObjectInicial() != null) ? ((ApuracaoComissaoRepresentante) pnlApuracao.getCurrentObjectInicial()).getIdentificador() : pnlApuracao.getIdentificadorCodigoInicial()));
            contexto.setAttribute("APURACAO_FINAL", ((pnlApuracao.getCurrentObjectFinal() != null) ? ((ApuracaoComissaoRepresentante) pnlApuracao.getCurrentObjectFinal()).getIdentificador() : pnlApuracao.getIdentificadorCodigoFinal()));
            // FECHO carries the closing text, NODO the node returned by
            // MenuDispatcher.getSelectedNodo(), and PARAMETROS the defaults from
            // RelatorioService.getDefaultParams called with null.
            contexto.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            contexto.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            contexto.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
            // The service operation is chosen by a string, so gerarListagemApuracaoComisRecibo has
            // to match the name the service handles; the result is cast to JasperPrint.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemApuracaoComisRecibo().execute(contexto, "gerarListagemApuracaoComisRecibo");
            // A null result means no report was produced, so the user gets an info message asking
            // for other filters and nothing is exported.
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here: the user sees a generic error and the
            // exception is logged, while any other runtime exception propagates to the caller.
            DialogsHelper.showError("Erro ao gerar relatorio!");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Checks the filters in order and, for the first selected filter with an incomplete range,
     * shows an error and returns false. A filter whose box is off is skipped even if its range is
     * empty.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Only the presence of both dates is checked here; their order is left as entered.
        if ((chkFiltrarDataEmissao.isSelected())
                && ((pnlDataEmissao.getDataInicial() == null) || (pnlDataEmissao.getDataFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
            return false;
        }
        // These checks read the typed codes, not the loaded entity. For example, a selected
        // representative filter with a start code and no end code shows the Vendedor message, and
        // print is not called.
        if ((chkFiltrarRepresentantes.isSelected())
                && ((pnlRepre.getIdentificadorCodigoInicial() == null) || (pnlRepre.getIdentificadorCodigoFinal() == null))) {
            DialogsHelper.showError("Primeiro informe o Vendedor Inicial e Final!");
            return false;
        }
        if ((chkFiltrarApuracao.isSelected())
                && ((pnlApuracao.getIdentificadorCodigoInicial() == null) || (pnlApuracao.getIdentificadorCodigoFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Apuração Inicial e Final!");
            return false;
        }
        return true;
    }

    /**
     * Components created in initComponents; print and isValidBeforePrint read their current state
     * each time they run.
     */
    private ContatoCheckBox chkFiltrarApuracao;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarRepresentantes;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private RangeEntityFinderFrame pnlApuracao;
    private ContatoPanel pnlDataEm;
    private ContatoRangeDateField pnlDataEmissao;
    private ContatoPanel pnlFiltrarApuracao;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarRepresentantes;
    private RangeEntityFinderFrame pnlRepre;
    private PrintReportPanel printReportPanel1;
}
