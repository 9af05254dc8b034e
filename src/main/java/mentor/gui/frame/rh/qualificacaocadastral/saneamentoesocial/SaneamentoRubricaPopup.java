/*
 * Right-click menu for the eSocial sanitation screens, built around exactly one record: an event
 * calculation type, a function, a tax allocation or a work schedule. The constructor chosen
 * decides which pair of items exists, one to open the record's maintenance frame and one to open
 * the eSocial event lot frame and load the record's pending event. actionPerformed compares the
 * click source against every item field; fields for the other record kinds stay null, so they
 * never match. The send actions rely on navigation replacing the main body content before they
 * read it back.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial;

import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.cadastrolotacaotributaria.CadastroLotacaoTributariaFrame;
import mentor.gui.frame.rh.evento.EventoFrame;
import mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialFrame;
import mentor.gui.frame.rh.funcao.FuncaoFrame;
import mentor.gui.frame.rh.horariotrabalho1.HorarioTrabalhoFrame;
import mentor.gui.model.LinkClass;

public class SaneamentoRubricaPopup extends JPopupMenu implements ActionListener {

    private JMenuItem rubrica;
    private JMenuItem loteEvento;
    private JMenuItem loteEventoFuncao;
    private JMenuItem funcaoMenu;
    private JMenuItem lotacao;
    private JMenuItem loteEventoLotacao;
    private JMenuItem horario;
    private JMenuItem loteEventoHorario;
    /**
     * Only one of these four record fields is set, by whichever constructor ran, and only the menu
     * items built with it can reach it.
     */
    private TipoCalculoEvento tipoCalculoEvento;
    private Funcao funcaoAux;
    private EsocCadastroLotacaoTributaria lotacaoAux;
    private HorarioTrabalho horarioAux;

    public SaneamentoRubricaPopup() {

    }

    /**
     * Builds the maintenance and send items for a function; the popup itself is registered as
     * their listener.
     */
    public SaneamentoRubricaPopup(Funcao funcao) {

        funcaoMenu = new JMenuItem("Efetuar Manutencao");
        loteEventoFuncao = new JMenuItem("Enviar Função");
        this.funcaoMenu.addActionListener(this);
        this.loteEventoFuncao.addActionListener(this);
        this.add(funcaoMenu);
        this.add(loteEventoFuncao);
        this.funcaoAux = funcao;

    }

    /**
     * Builds the items for a work schedule; its send action passes the whole schedule rather than
     * a single pre-event.
     */
    public SaneamentoRubricaPopup(HorarioTrabalho horarioT) {

        horario = new JMenuItem("Efetuar Manutencao");
        loteEventoHorario = new JMenuItem("Enviar Horario");
        this.horario.addActionListener(this);
        this.loteEventoHorario.addActionListener(this);
        this.add(horario);
        this.add(loteEventoHorario);
        this.horarioAux = horarioT;

    }

    /**
     * The parameter shares its name with the lotacao menu field, so this.lotacao is needed to
     * reach the field while the bare name is the record.
     */
    public SaneamentoRubricaPopup(EsocCadastroLotacaoTributaria lotacao) {

        this.lotacao = new JMenuItem("Efetuar Manutencao");
        loteEventoLotacao = new JMenuItem("Enviar Lotação");
        this.lotacao.addActionListener(this);
        this.loteEventoLotacao.addActionListener(this);
        this.add(this.lotacao);
        this.add(loteEventoLotacao);
        this.lotacaoAux = lotacao;

    }

    /**
     * Builds the items for an event calculation type, whose maintenance action opens the related
     * event rather than the type itself.
     */
    public SaneamentoRubricaPopup(TipoCalculoEvento tipoCalculo) {

        rubrica = new JMenuItem("Efetuar Manutencao");
        loteEvento = new JMenuItem("Enviar Evento");
        this.rubrica.addActionListener(this);
        this.loteEvento.addActionListener(this);
        this.add(rubrica);
        this.add(loteEvento);
        this.tipoCalculoEvento = tipoCalculo;

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Each branch tests one item field, and equals on the source never matches a field this
        // popup left null.
        if (e.getSource().equals(rubrica)) {

            abrirRubrica();

        } else if (e.getSource().equals(loteEvento)) {

            enviarEvento();

        } else if (e.getSource().equals(funcaoMenu)) {

            abrirFuncao();

        } else if (e.getSource().equals(loteEventoFuncao)) {

            enviarFuncao();

        } else if (e.getSource().equals(lotacao)) {

            abrirLotacao();

        } else if (e.getSource().equals(loteEventoLotacao)) {

            enviarLotacao();

        } else if (e.getSource().equals(horario)) {

            abrirHorario();

        } else if (e.getSource().equals(loteEventoHorario)) {

            enviarHorario();

        }

    }

    private void abrirRubrica() {
        // Opens EventoFrame focused on the event behind the calculation type, with state 0 as used
        // for every maintenance frame here.
        MenuDispatcher.gotToResource(new LinkClass(EventoFrame.class).setCurrentObject(tipoCalculoEvento.getEvento()).setState(0));
    }

    private void enviarEvento() {

        // State 2 is the value passed to the lot frame in all four send actions.
        LinkClass l = new LinkClass(LoteEventosEsocialFrame.class);
        l.setState(2);
        MenuDispatcher.gotToResource(l);
        // Reads back whatever frame the navigation left in the main body and casts it, so it works
        // only if gotToResource has already shown LoteEventosEsocialFrame; any other content
        // throws ClassCastException.
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        ((LoteEventosEsocialFrame) c).buscarPreEvento((EsocPreEvento) tipoCalculoEvento.getPreEventosEsocial().get(0));

    }

    private void abrirFuncao() {
        // Opens the function maintenance frame with the held function as its current object.
        MenuDispatcher.gotToResource(new LinkClass(FuncaoFrame.class).setCurrentObject(funcaoAux).setState(0));
    }

    private void enviarFuncao() {
        LinkClass l = new LinkClass(LoteEventosEsocialFrame.class);
        l.setState(2);
        // Same navigation and read-back order as enviarEvento; the function must have at least one
        // pre-event, because get(0) on an empty list throws IndexOutOfBoundsException.
        MenuDispatcher.gotToResource(l);
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        ((LoteEventosEsocialFrame) c).buscarPreEvento(funcaoAux.getPreEventosEsocial().get(0));
    }

    private void abrirLotacao() {
        // Opens the tax allocation maintenance frame on the held record.
        MenuDispatcher.gotToResource(new LinkClass(CadastroLotacaoTributariaFrame.class).setCurrentObject(lotacaoAux).setState(0));
    }

    private void enviarLotacao() {
        LinkClass l = new LinkClass(LoteEventosEsocialFrame.class);
        l.setState(2);
        // Only the first pre-event in the allocation's list is sent; the list must not be empty.
        MenuDispatcher.gotToResource(l);
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        ((LoteEventosEsocialFrame) c).buscarPreEvento((EsocPreEvento) lotacaoAux.getPreEventosEsocial().get(0));
    }

    private void abrirHorario() {
        // Opens the work schedule maintenance frame on the held schedule.
        MenuDispatcher.gotToResource(new LinkClass(HorarioTrabalhoFrame.class).setCurrentObject(horarioAux).setState(0));
    }

    private void enviarHorario() {
        LinkClass l = new LinkClass(LoteEventosEsocialFrame.class);
        l.setState(2);
        MenuDispatcher.gotToResource(l);
        // Unlike the other send actions, this one hands over the schedule and lets the lot frame
        // look up its events.
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        ((LoteEventosEsocialFrame) c).buscarPreEventoHorario(horarioAux);
    }

}
