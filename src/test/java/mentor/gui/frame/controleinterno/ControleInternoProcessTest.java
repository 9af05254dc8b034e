/*
 * Checks the yearly readjustment of a client's monthly fee through the update-values screen. The
 * test builds a client whose 2025 monthly cost of 1000.0 is split over three modules as 333.33 +
 * 333.33 + 333.34. It puts the client in the screen's table with a 5% readjustment and a base date
 * of 01/01/2026, then processes and saves. After reloading from the database it expects a second
 * cost ending 31/12/2026, worth 1050.0, with module values that also sum to 1050.0.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CustoMensal;
import com.touchcomp.basementor.model.vo.CustoMensalModulo;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.AtualizarValoresClientesFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Internal control: the yearly readjustment of a client's monthly fee, its modules summing to the
 * new fee.
 */
@Order(30)
class ControleInternoProcessTest {

    @Test
    void readjustsTheMonthlyFeeOfAClient() throws Exception {
        // A logged-in main window is needed before any screen can be opened.
        UiTestSupport.loggedIn();
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        // The modules are saved first so that the cost lines below point to stored modules.
        ModuloSistema[] modulos = new ModuloSistema[3];
        for (int i = 0; i < modulos.length; i++) {
            ModuloSistema m = new ModuloSistema();
            m.setDescricao("Módulo " + i);
            modulos[i] = TelaCadastro.salvar(m);
        }
        // The chain from person to taker, to contract, to financial client is built bottom-up;
        // each link is saved before the next one references it.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE CONTRATO");
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(TelaCadastro.salvar(pessoa));
        ClienteContSistemas contrato = new ClienteContSistemas();
        contrato.setTomadorPrestadorRps(TelaCadastro.salvar(tomador));
        ClienteFinancContSistemas cliente = new ClienteFinancContSistemas();
        cliente.setClienteContSistemas(TelaCadastro.salvar(contrato));
        CustoMensal custo = new CustoMensal();
        custo.setClienteFinancContSistemas(cliente);
        custo.setDataInicial(data.parse("01/01/2025"));
        custo.setDataFinal(data.parse("31/12/2025"));
        custo.setValor(1000.0);
        // The last module takes 333.34 so that the three lines add up to exactly the fee of
        // 1000.00.
        for (int i = 0; i < modulos.length; i++) {
            CustoMensalModulo cm = new CustoMensalModulo();
            cm.setCustoMensal(custo);
            cm.setModuloSistema(modulos[i]);
            cm.setValor(i == 2 ? 333.34 : 333.33);
            custo.getCustoMensalModulo().add(cm);
        }
        // The cost and its module lines are never saved on their own; they go in only through the
        // client's save on the next line.
        cliente.getCustoMensal().add(custo);
        ClienteFinancContSistemas salvo = TelaCadastro.salvar(cliente);

        AtualizarValoresClientesFrame tela = (AtualizarValoresClientesFrame) UiTestSupport.openScreen(AtualizarValoresClientesFrame.class.getName());
        // The table and fields are set on the EDT; the checked reflection and parse exceptions are
        // wrapped because the task is a lambda.
        onEdt(() -> {
            try {
                ((ContatoTable) field(tela, "tblClientes")).addRow(salvo);
                ((ContatoDoubleTextField) field(tela, "txtPercentualReajuste")).setDouble(5.0);
                ((ContatoDateTextField) field(tela, "txtDataBase")).setCurrentDate(data.parse("01/01/2026"));
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        // Each button's confirmation dialog is answered before the next step, so Salvar runs only
        // after processing has finished.
        click(button(tela, "Processar"));
        UiTestSupport.answer("Os clientes foram processados", JOptionPane.OK_OPTION);
        click(button(tela, "Salvar"));
        UiTestSupport.answer("Clientes atualizados com sucesso", JOptionPane.OK_OPTION);

        // Clearing the session makes the lookup read from the database rather than return the
        // cached client.
        CoreBdUtil.getInstance().getSession().clear();
        ClienteFinancContSistemas lido = CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ClienteFinancContSistemas.class), salvo.getIdentificador());
        List<CustoMensal> custos = lido.getCustoMensal();
        assertEquals(2, custos.size());
        // The readjusted cost is the one with the latest end date; the 2025 cost ends earlier.
        CustoMensal novo = custos.stream().max(Comparator.comparing(CustoMensal::getDataFinal)).orElseThrow();
        // 1000.0 raised by 5% gives 1000.0 × 1.05 = 1050.0.
        assertEquals(1050.0, novo.getValor());
        assertEquals("31/12/2026", data.format(novo.getDataFinal()));
        // A tolerance of 0.001 is used because the module values are doubles, and their sum can
        // differ from 1050.0 in the last bits.
        assertEquals(1050.0, novo.getCustoMensalModulo().stream().mapToDouble(CustoMensalModulo::getValor).sum(), 0.001);
    }
}
