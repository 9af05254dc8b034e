package mentor.gui.frame.rh;

import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest.imprimirIndividual;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.rh.provisao.ProvisaoDecFrame;
import mentor.gui.frame.rh.provisao.ProvisaoFeriasFrame;
import mentor.gui.frame.rh.provisao.relatorio.ListagemProvisaoDecAcumuladaFrame;
import mentor.gui.frame.rh.provisao.relatorio.ListagemProvisaoFeriasAcumuladaFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Imprimir of the provision screens (Provisao Dec, Provisao Ferias, from their menu nodes) offers
 * the provision accumulated in the year up to the period of the provision shown, by collaborator.
 */
@Order(30)
class RhProvisaoImpressaoProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * January and February of a year of its own, far ahead, that no other run's provision holds.
     */
    private static List<Date> mesesLivres() throws Exception {
        long ano = 2100 + System.nanoTime() / 1000 % 7000;
        return List.of(DIA.parse("01/01/" + ano), DIA.parse("01/02/" + ano));
    }

    /**
     * A collaborator of its own with 200.00 of 13th provision in January and in February: the
     * February provision shown prints him with 400.00 accumulated.
     */
    @Test
    void provisaoDecAcumuladaDoAno() throws Exception {
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("Prov Dec Acum " + marca(), "01/01/2099", 2400.0);
        Long fevereiro = null;
        for (Date mes : mesesLivres()) {
            ProvisaoDec p = new ProvisaoDec();
            p.setPeriodo(mes);
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            ItemProvisaoDec item = new ItemProvisaoDec();
            item.setProvisaoDec(p);
            item.setColaborador(colaborador);
            item.setSalarioBase(900.0);
            item.setAvos(1.0);
            item.setVlrDec(200.0);
            p.getItens().add(item);
            fevereiro = salvar(p).getIdentificador();
        }
        String texto = imprimirIndividual(ProvisaoDecFrame.class.getName(), fevereiro, ListagemProvisaoDecAcumuladaFrame.class);
        String linha = colaborador.getPessoa().getNome() + "\n900,00\n2\n400,00";
        assertTrue(texto.replace('.', ',').contains(linha), texto);
    }

    /**
     * A collaborator of its own with 200.00 of vacation provision in January and in February:
     * the February provision shown prints him with 400.00 accumulated.
     */
    @Test
    void provisaoFeriasAcumuladaDoAno() throws Exception {
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("Prov Fer Acum " + marca(), "01/01/2099", 2400.0);
        Long fevereiro = null;
        for (Date mes : mesesLivres()) {
            ProvisaoFerias p = new ProvisaoFerias();
            p.setPeriodo(mes);
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            ItemProvisaoFerias item = new ItemProvisaoFerias();
            item.setProvisaoFerias(p);
            item.setColaborador(colaborador);
            item.setSalarioBase(900.0);
            item.setAvos(1.0);
            item.setVlrFerias(200.0);
            p.getItens().add(item);
            fevereiro = salvar(p).getIdentificador();
        }
        String texto = imprimirIndividual(ProvisaoFeriasFrame.class.getName(), fevereiro, ListagemProvisaoFeriasAcumuladaFrame.class);
        String linha = colaborador.getPessoa().getNome() + "\n900,00\n2\n400,00";
        assertTrue(texto.replace('.', ',').contains(linha), texto);
    }
}
