package com.touchcomp.basementorservice.service.impl.boletotitulo;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.springframework.stereotype.Component;

/**
 * Bank slips of titles: the title's active slip, or a new one in its collection wallet (next
 * number of the wallet, the title's due date and open balance, the FEBRABAN bar code of the
 * wallet's bank, branch and account); each slip is printed to PDF by the wallet's slip BI.
 */
@Component
public class SCompCriacaoBoleto extends ServiceGenericEntityImpl<BoletoTitulo> {

    private static final short SIM = 1;

    private final ServiceBuildBusinessIntelligenceImpl serviceBI;

    public SCompCriacaoBoleto(ServiceBuildBusinessIntelligenceImpl serviceBI) {
        super(BoletoTitulo.class);
        this.serviceBI = serviceBI;
    }

    public ResultProcessGerBol getOrCreateBoletoTitulo(List<Titulo> titulos, Usuario usuario, Grupo grupoUsuario) {
        ResultProcessGerBol res = new ResultProcessGerBol();
        for (Titulo t : titulos) {
            CarteiraCobranca carteira = t.getCarteiraCobranca();
            if (carteira == null || carteira.getContaValor() == null || carteira.getContaValor().getAgenciaValor() == null) {
                res.addErro("Titulo " + t.getIdentificador() + ": informe a carteira de cobranca com conta e agencia.");
                continue;
            }
            if (carteira.getBiVincCarteiraCobranca() == null) {
                res.addErro("Titulo " + t.getIdentificador() + ": a carteira " + carteira + " nao possui o BI de impressao do boleto.");
                continue;
            }
            BoletoTitulo b = first("from BoletoTitulo b where b.titulo = :titulo and b.ativo = :sim order by b.identificador desc", "titulo", t, "sim", SIM);
            if (b == null) {
                b = criar(t, carteira);
            }
            res.getBoletos().add(b);
            try {
                Map<String, Object> repo = new HashMap<>();
                repo.put("empresa", t.getEmpresa());
                repo.put("usuario", usuario);
                repo.put("grupoUsuario", grupoUsuario);
                repo.put("titulo", t);
                repo.put("boletoTitulo", b);
                DataOutputBI out = serviceBI.gerarConverterFormatoImpBI(carteira.getBiVincCarteiraCobranca(), ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, repo);
                res.getDataOutput().add(out);
                res.getTodosArquivos().add(out.getFile());
            } catch (ExceptionBuildBI ex) {
                res.addErro("Titulo " + t.getIdentificador() + ": " + ex.getMessage());
            }
        }
        return res;
    }

    private BoletoTitulo criar(Titulo t, CarteiraCobranca carteira) {
        if (t.getConfiguracaoCnab() == null && configuracaoCnab(t) != null) {
            inTransaction(s -> query("update Titulo t set t.configuracaoCnab = :configuracao where t.identificador = :id",
                    "configuracao", t.getConfiguracaoCnab(), "id", t.getIdentificador()).executeUpdate());
        }
        Long ultimo = (Long) getSession().createQuery("select max(b.nrTitulo) from BoletoTitulo b where b.carteiraCobranca = :carteira")
                .setParameter("carteira", carteira).uniqueResult();
        long nossoNumero = ultimo == null ? 1 : ultimo + 1;
        BoletoTitulo b = new BoletoTitulo();
        b.setAtivo(SIM);
        b.setTitulo(t);
        b.setCarteiraCobranca(carteira);
        b.setDataVencimento(t.getDataVencimento());
        // The slip charges what is open of the title: its balance, once a settlement paid part.
        Double valor = t.getValorSaldo() != null ? t.getValorSaldo() : t.getValor();
        b.setValorBase(t.getValor());
        b.setValorBoleto(valor);
        b.setNrTitulo(nossoNumero);
        b.setNumeroTituloInst(num(String.valueOf(nossoNumero), 11));
        b.setCodigoBarras(codigoBarras(carteira, nossoNumero, t.getDataVencimento(), valor == null ? 0 : valor));
        return saveOrUpdate(b);
    }

    /**
     * A title without CNAB configuration takes the one that the CNAB parametrization of its wallet
     * and document type names (none when no parametrization holds them).
     */
    private ConfiguracaoCnab configuracaoCnab(Titulo t) {
        if (t.getConfiguracaoCnab() == null && t.getCarteiraCobranca() != null && t.getTipoDoc() != null) {
            t.setConfiguracaoCnab(first("select p.configuracaoCnab from ParametrizacaoCnab p join p.carteirasFinanceiras c join p.docsFinanceiros d"
                    + " where c.carteiraCobranca = :carteira and d.tipoDoc = :tipoDoc order by p.identificador", "carteira", t.getCarteiraCobranca(), "tipoDoc", t.getTipoDoc()));
        }
        return t.getConfiguracaoCnab();
    }

    /**
     * The 44 digits: bank, currency 9, check digit, due factor (days from 1997-10-07, restarting at
     * 1000 after 9999), value in cents and the free field (branch, wallet, our number, account).
     */
    private static String codigoBarras(CarteiraCobranca carteira, long nossoNumero, Date vencimento, double valor) {
        String banco = carteira.getContaValor().getAgenciaValor().getInstituicaoValor() == null ? null
                : carteira.getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco();
        Calendar base = Calendar.getInstance();
        base.clear();
        base.set(1997, Calendar.OCTOBER, 7);
        long fator = vencimento == null ? 0 : TimeUnit.MILLISECONDS.toDays(vencimento.getTime() - base.getTimeInMillis());
        if (fator > 9999) {
            fator = (fator - 10000) % 9000 + 1000;
        }
        String livre = num(carteira.getContaValor().getAgenciaValor().getNrAgencia(), 4) + num(carteira.getCodigoCarteira(), 2)
                + num(String.valueOf(nossoNumero), 11) + num(carteira.getContaValor().getDescricao(), 7) + "0";
        String semDv = num(banco == null ? "" : banco.toString(), 3) + "9" + num(String.valueOf(fator), 4) + num(String.valueOf(Math.round(valor * 100)), 10) + livre;
        return semDv.substring(0, 4) + dvModulo11(semDv) + semDv.substring(4);
    }

    private static int dvModulo11(String numero) {
        int soma = 0;
        int peso = 2;
        for (int i = numero.length() - 1; i >= 0; i--) {
            soma += (numero.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int dv = 11 - soma % 11;
        return dv == 0 || dv == 10 || dv == 11 ? 1 : dv;
    }

    private static String num(String s, int tamanho) {
        String d = s == null ? "" : s.replaceAll("\\D", "");
        return d.length() > tamanho ? d.substring(d.length() - tamanho) : "0".repeat(tamanho - d.length()) + d;
    }

    /**
     * The bar code of a stored boleto: its wallet, its own number (nrTitulo), due date and total (the
     * boleto value when no total was computed).
     */
    public String getCodigoBarras(BoletoTitulo b) {
        double valor = b.getValorTotal() != null ? b.getValorTotal() : (b.getValorBoleto() != null ? b.getValorBoleto() : 0.0);
        return codigoBarras(b.getCarteiraCobranca(), b.getNrTitulo() == null ? 0 : b.getNrTitulo(), b.getDataVencimento(), valor);
    }

    /**
     * A new boleto of the title of the previous one, in the same wallet with the next own number,
     * due on the date given and with the values given (total = base + interest + fine - discount -
     * rebate); the previous boleto is deactivated.
     */
    public BoletoTitulo gerarNovoBoletoBaseAnterior(BoletoTitulo anterior, Date vencimento, Double juros, Double multa, Double desconto, Double abatimento) {
        anterior.setAtivo((short) 0);
        saveOrUpdate(anterior);
        BoletoTitulo b = criar(anterior.getTitulo(), anterior.getCarteiraCobranca());
        b.setDataVencimento(vencimento);
        b.setValorBase(b.getValorBoleto());
        b.setValorJuros(juros);
        b.setValorMulta(multa);
        b.setValorDesconto(desconto);
        b.setValorAbatimento(abatimento);
        b.setValorTotal(valorTotal(b));
        b.setValorBoleto(b.getValorTotal());
        b.setCodigoBarras(getCodigoBarras(b));
        return saveOrUpdate(b);
    }

    /** Base value plus interest and fine, less discount and rebate, in cents. */
    public double valorTotal(BoletoTitulo b) {
        double v = (b.getValorBase() != null ? b.getValorBase() : 0.0) + (b.getValorJuros() != null ? b.getValorJuros() : 0.0)
                + (b.getValorMulta() != null ? b.getValorMulta() : 0.0) - (b.getValorDesconto() != null ? b.getValorDesconto() : 0.0)
                - (b.getValorAbatimento() != null ? b.getValorAbatimento() : 0.0);
        return Math.round(v * 100.0) / 100.0;
    }

    /**
     * A new active slip of a title not saved yet, in the title's wallet, due date and value; it is
     * saved with the title and gets its number and bar code afterwards (getCodigoBarras).
     */
    public BoletoTitulo novoBoletoTitulo(Titulo t) {
        configuracaoCnab(t);
        BoletoTitulo b = new BoletoTitulo();
        b.setAtivo(SIM);
        b.setTitulo(t);
        b.setCarteiraCobranca(t.getCarteiraCobranca());
        b.setDataVencimento(t.getDataVencimento());
        b.setValorBase(t.getValor());
        b.setValorBoleto(t.getValor());
        return b;
    }

    /**
     * The bar code of a slip. A slip without number first takes one: the title's identifier when
     * tipoNumero is 1, otherwise the next number of its wallet.
     */
    public String getCodigoBarras(BoletoTitulo b, Short tipoNumero) {
        if (b.getNrTitulo() == null) {
            Long nr;
            if (tipoNumero != null && tipoNumero == 1 && b.getTitulo() != null && b.getTitulo().getIdentificador() != null) {
                nr = b.getTitulo().getIdentificador();
            } else {
                Long ultimo = (Long) getSession().createQuery("select max(b.nrTitulo) from BoletoTitulo b where b.carteiraCobranca = :carteira")
                        .setParameter("carteira", b.getCarteiraCobranca()).uniqueResult();
                nr = ultimo == null ? 1 : ultimo + 1;
            }
            b.setNrTitulo(nr);
            b.setNumeroTituloInst(num(String.valueOf(nr), 11));
        }
        return codigoBarras(b.getCarteiraCobranca(), b.getNrTitulo(), b.getDataVencimento(), b.getValorBoleto() == null ? 0 : b.getValorBoleto());
    }
}
