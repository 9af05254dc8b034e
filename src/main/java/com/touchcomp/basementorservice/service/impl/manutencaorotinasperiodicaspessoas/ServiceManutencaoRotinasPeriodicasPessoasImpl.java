package com.touchcomp.basementorservice.service.impl.manutencaorotinasperiodicaspessoas;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

/**
 * Periodic routines (medical exams, trainings, vehicle documents): who the routine covers and
 * has never done it, and whose last one is due.
 */
@Service
public class ServiceManutencaoRotinasPeriodicasPessoasImpl extends ServiceGenericEntityImpl<ItemManutencaoRotinasPessoas> {

    private static final String ULTIMA = " and m.dataVencimento = (select max(m2.dataVencimento) from ItemManutencaoRotinasPessoas m2"
            + " where m2.rotina = m.rotina and %s)";

    public ServiceManutencaoRotinasPeriodicasPessoasImpl() {
        super(ItemManutencaoRotinasPessoas.class);
    }

    /** Employees whose job function the routine covers that never did it (one employee when given). */
    public List<Colaborador> pesquisarRotinasPeriodicasSemManutencaoFuncao(ExamePeriodo rotina, Colaborador colaborador,
            Short filtrarEmpresa, Empresa empresa) {
        boolean porEmpresa = filtrarEmpresa != null && filtrarEmpresa == 1;
        return list("select c from Colaborador c where c.dataDemissao is null"
                + " and c.funcao in (select f.funcao from ItemControleExamesFuncao f where f.rotinaPeriodica = :rotina)"
                + " and not exists (select m from ItemManutencaoRotinasPessoas m where m.rotina = :rotina and m.pessoa = c.pessoa)"
                + (colaborador == null ? "" : " and c = :colaborador") + (porEmpresa ? " and c.empresa = :empresa" : "")
                + " order by c.pessoa.nome", params("rotina", rotina, colaborador == null ? null : "colaborador", colaborador,
                porEmpresa ? "empresa" : null, empresa));
    }

    /** People the routine lists that never did it (one person when given). */
    public List<Pessoa> pesquisarRotinasPeriodicasSemManutencaoPessoa(ExamePeriodo rotina, Pessoa pessoa) {
        return list("select p.pessoa from ItemControleExamesPessoas p where p.rotinaPeriodica = :rotina"
                + " and not exists (select m from ItemManutencaoRotinasPessoas m where m.rotina = :rotina and m.pessoa = p.pessoa)"
                + (pessoa == null ? "" : " and p.pessoa = :pessoa") + " order by p.pessoa.nome",
                params("rotina", rotina, pessoa == null ? null : "pessoa", pessoa));
    }

    /** Vehicles the routine lists that never did it (one vehicle when given). */
    public List<Veiculo> pesquisarRotinasPeriodicasSemManutencaoVeiculo(ExamePeriodo rotina, Veiculo veiculo) {
        return list("select v.veiculo from ItemControleExamesVeiculos v where v.examePeriodo = :rotina"
                + " and not exists (select m from ItemManutencaoRotinasPessoas m where m.rotina = :rotina and m.veiculo = v.veiculo)"
                + (veiculo == null ? "" : " and v.veiculo = :veiculo") + " order by v.veiculo.placa",
                params("rotina", rotina, veiculo == null ? null : "veiculo", veiculo));
    }

    /** Last routine done per employee, due on or before the date. */
    public List<ItemManutencaoRotinasPessoas> pesquisarRotinasPeriodicasManutencaoFuncaoVencida(ExamePeriodo rotina, Date data,
            Colaborador colaborador) {
        return vencidas(rotina, data, "m.funcao is not null", "m2.pessoa = m.pessoa",
                colaborador == null ? null : "m.pessoa = :alvo", colaborador == null ? null : colaborador.getPessoa());
    }

    /** Last routine done per person, due on or before the date. */
    public List<ItemManutencaoRotinasPessoas> pesquisarRotinasPeriodicasManutencaoPessoaVencida(ExamePeriodo rotina, Date data, Pessoa pessoa) {
        return vencidas(rotina, data, "m.funcao is null and m.pessoa is not null", "m2.pessoa = m.pessoa",
                pessoa == null ? null : "m.pessoa = :alvo", pessoa);
    }

    /** Last routine done per vehicle, due on or before the date. */
    public List<ItemManutencaoRotinasPessoas> pesquisarRotinasPeriodicasManutencaoVeiculoVencida(ExamePeriodo rotina, Date data, Veiculo veiculo) {
        return vencidas(rotina, data, "m.veiculo is not null", "m2.veiculo = m.veiculo",
                veiculo == null ? null : "m.veiculo = :alvo", veiculo);
    }

    /**
     * Routines due on the trip date for the vehicles and driver of the vehicle set, one per line;
     * empty when every document is in force.
     */
    public String validarDocumentosVeiculoMotorista(ConjuntoTransportador conjunto, Date data) {
        StringBuilder sb = new StringBuilder();
        for (ConjuntoTranspVeiculo cv : conjunto.getConjuntoTranspVeiculo()) {
            for (ItemManutencaoRotinasPessoas m : vencidas(null, data, "m.veiculo is not null", "m2.veiculo = m.veiculo",
                    "m.veiculo = :alvo", cv.getVeiculo())) {
                sb.append("Veiculo ").append(cv.getVeiculo()).append(": ").append(m.getRotina()).append(" vencida.\n");
            }
        }
        if (conjunto.getMotorista() != null) {
            for (ItemManutencaoRotinasPessoas m : vencidas(null, data, "m.pessoa is not null", "m2.pessoa = m.pessoa",
                    "m.pessoa = :alvo", conjunto.getMotorista().getPessoa())) {
                sb.append("Motorista ").append(conjunto.getMotorista().getPessoa().getNome()).append(": ").append(m.getRotina())
                        .append(" vencida.\n");
            }
        }
        return sb.toString();
    }

    private List<ItemManutencaoRotinasPessoas> vencidas(ExamePeriodo rotina, Date data, String tipo, String mesmo, String filtro, Object alvo) {
        return list("select m from ItemManutencaoRotinasPessoas m where " + tipo + " and m.dataVencimento <= :data"
                + (rotina == null ? "" : " and m.rotina = :rotina") + (filtro == null ? "" : " and " + filtro)
                + String.format(ULTIMA, mesmo) + " order by m.dataVencimento",
                params("data", data, rotina == null ? null : "rotina", rotina, filtro == null ? null : "alvo", alvo));
    }

    /** Name/value pairs, leaving out those whose name is null. */
    private static Object[] params(Object... pares) {
        List<Object> ret = new ArrayList<>();
        for (int i = 0; i + 1 < pares.length; i += 2) {
            if (pares[i] != null) {
                ret.add(pares[i]);
                ret.add(pares[i + 1]);
            }
        }
        return ret.toArray();
    }
}
