/*
 * Shows one table row per gerencial accounting entry together with the record it came from, and
 * lets the user jump to that record's screen. Each row object is a HashMap: "lanc" holds the
 * LancamentoCtbGerencial that supplies columns 0 to 3, "idOrigem" and "descOrigem" supply columns
 * 4 and 5, and "object" holds the source record. Column 6 is the only editable cell and acts as a
 * button. A click arrives in action, which hands the source record to goTo. goTo opens the
 * matching frame in a new tab, and showIt then loads the record into that frame.
 */
package mentor.gui.frame.contabilidadegerencial.rastreabilidadelancgerencial.model;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.IntegrandoComunicadoProducaoFrame;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.IntegrandoRequisicaoFrame;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.AdiantamentoViagemFrame;
import mentor.gui.frame.financeiro.movimentofinanceiro.MovimentoBancarioFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.patrimonio.baixabem.BaixaBemFrame2;
import mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoCiapFrame2;
import mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame;
import mentor.gui.frame.rh.provisao.ProvisaoDecFrame;
import mentor.gui.frame.rh.provisao.ProvisaoFeriasFrame;

/**
 * Acts as both the data model and the button listener, so a click is resolved against the same row
 * maps the table displays.
 */
public class RastLancGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Used only to record the exception when a target frame cannot be opened.
     */
    private TLogger logger = TLogger.get(RastLancGerencialTableModel.class);
    
    public RastLancGerencialTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 6 falls to the default and is typed Object, since it carries no data value of its
     * own.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            default:
                return Object.class;
        }
    }

    /**
     * Column 6 is the only editable cell; every other column, including unknown indices, is
     * read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a HashMap; columns 0 to 3 dereference the "lanc" entry, so a row
        // without it fails for those columns, while columns 4 and 5 just return null.
        HashMap h = (HashMap) getObject(rowIndex);
        LancamentoCtbGerencial l = (LancamentoCtbGerencial) h.get("lanc");
        switch (columnIndex) {
            case 0:
                return l.getIdentificador();
            case 1:
                return l.getHistorico();
            case 2:
                return l.getDataCadastro();
            case 3:
                return l.getValor();
            case 4:
                return h.get("idOrigem");
            case 5:
                return h.get("descOrigem");
            // The button column has no value to show, so it returns null.
            case 6:
                return null;
            default:
                return false;
        }
    }

    /**
     * Edits are ignored, so clicking the editable button column never changes the row map.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // DO NOTHING
    }

    /**
     * The clicked column is not checked here; only the row's map decides what happens.
     */
    @Override
    public void action(JTable table, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        if (h != null) {
            // "idOrigem" must be stored as a Long, or this cast throws. Both it and "object" must
            // be present, otherwise the click does nothing.
            Long id = (Long) h.get("idOrigem");
            Object ob = h.get("object");
            if (id != null && ob != null) {
                goTo(id, ob);
            }
        }
    }

    /**
     * Seven matches the number of columns defined by the column model.
     */
    @Override
    public int getColumnCount() {
        return 7;
    }

 
    /**
     * Picks the target frame by the exact runtime class of the source record using equals, not
     * instanceof, so a subclass instance or an unlisted type matches no branch and the click
     * silently does nothing. The id is passed in, but the record itself is what gets displayed.
     */
    private void goTo(Long id, Object object) {
        try {
            if (object.getClass().equals(Titulo.class)) {
                // After opening the tab, the current body content is checked against the expected
                // frame before showIt runs. If another panel ended up current, nothing is loaded,
                // so a record is never pushed into the wrong screen.
                MenuDispatcher.openNewTabComponent(TituloFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof TituloFrame) {
                    showIt(object);
                }
            } else if (object.getClass().equals(MovimentoBancario.class)) {
                MenuDispatcher.openNewTabComponent(MovimentoBancarioFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof MovimentoBancarioFrame) {
                    showIt(object);
                }
            } else if(object.getClass().equals(DepreciacaoCiap.class)){
                MenuDispatcher.openNewTabComponent(DepreciacaoCiapFrame2.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof DepreciacaoCiapFrame2) {
                    showIt(object);
                }
            } else if(object.getClass().equals(IntegracaoRequisicao.class)){
                MenuDispatcher.openNewTabComponent(IntegrandoRequisicaoFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof IntegrandoRequisicaoFrame) {
                    showIt(object);
                }
            } else if(object.getClass().equals(NotaFiscalTerceiros.class)){
                MenuDispatcher.openNewTabComponent(NotaFiscalTerceirosFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof NotaFiscalTerceirosFrame) {
                    showIt(object);
                }
            } else if(object.getClass().equals(GrupoDeBaixa.class)){
                // A GrupoDeBaixa record opens the title settlement frame, BaixaTituloFrame, not a
                // frame named after the record's own class.
                MenuDispatcher.openNewTabComponent(BaixaTituloFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BaixaTituloFrame) {
                    showIt(object);
                }
            } else if(object.getClass().equals(AberturaPeriodo.class)){
                MenuDispatcher.openNewTabComponent(AberturaPeriodoFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof AberturaPeriodoFrame) {
                    showIt(object);
                }
            } else if(object.getClass().equals(IntegracaoComunicadoProducao.class)){
                MenuDispatcher.openNewTabComponent(IntegrandoComunicadoProducaoFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof IntegrandoComunicadoProducaoFrame) {
                    showIt(object);
                }
            } else if(object.getClass().equals(ProvisaoDec.class)){
                MenuDispatcher.openNewTabComponent(ProvisaoDecFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ProvisaoDecFrame) {
                    showIt(object);
                }
            } else if(object.getClass().equals(BaixaBem.class)){
                MenuDispatcher.openNewTabComponent(BaixaBemFrame2.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BaixaBemFrame2) {
                    showIt(object);
                }
            } else if(object.getClass().equals(ProvisaoFerias.class)){
                MenuDispatcher.openNewTabComponent(ProvisaoFeriasFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ProvisaoFeriasFrame) {
                    showIt(object);
                }
            } else if(object.getClass().equals(AdiantamentoViagem.class)){
                MenuDispatcher.openNewTabComponent(AdiantamentoViagemFrame.class, 0);
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof AdiantamentoViagemFrame) {
                    showIt(object);
                }
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível ir ao recurso selecionado. Talvez você não tenha acesso.");
        }
    }
    

    /**
     * Reads whatever panel is current at call time, so it must run right after the frame tab has
     * been opened and checked by goTo.
     */
    private void showIt(Object object) {
        // The cast assumes the current content is a BasePanel; goTo has already checked the frame
        // type before calling this.
        BasePanel t = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (t != null) {
            // The record is set first so that callCurrentObjectToScreen displays this record
            // instead of whatever the frame held before.
            t.setCurrentObject(object);
            t.callCurrentObjectToScreen();
        }
    }
    
}
