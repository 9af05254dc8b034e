/*
 * Holds per-Pessoa financial settings in table PESSOA_DADOS_FINANCEIROS: a lazy CarteiraCobranca
 * reference and three day counts. Pessoa reaches it through a one-to-one that cascades all
 * operations, so it is saved and removed through that Pessoa. This side keeps no reference back to
 * the Pessoa.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PESSOA_DADOS_FINANCEIROS")
public class PessoaDadosFinanceiros implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PESSOA_DADOS_FINANCEIROS")
    @SequenceGenerator(name = "GEN_PESSOA_DADOS_FINANCEIROS", sequenceName = "GEN_PESSOA_DADOS_FINANCEIROS", allocationSize = 1)
    @Column(name = "ID_PESSOA_DADOS_FINANCEIROS")
    private Long identificador;

    /**
     * Loaded lazily; the ID_CARTEIRA_COBRANCA column is null when no CarteiraCobranca has been
     * set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    /**
     * Boxed Integer, so an unset count stays null, which is distinct from zero. The same holds for
     * the two counts below, and nothing here checks for negative values.
     */
    private Integer diasCarenciaJuros;

    private Integer diasCarenciaMulta;

    private Integer diasCarenciaSaldoVenc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Integer getDiasCarenciaJuros() {
        return diasCarenciaJuros;
    }

    public void setDiasCarenciaJuros(Integer diasCarenciaJuros) {
        this.diasCarenciaJuros = diasCarenciaJuros;
    }

    public Integer getDiasCarenciaMulta() {
        return diasCarenciaMulta;
    }

    public void setDiasCarenciaMulta(Integer diasCarenciaMulta) {
        this.diasCarenciaMulta = diasCarenciaMulta;
    }

    public Integer getDiasCarenciaSaldoVenc() {
        return diasCarenciaSaldoVenc;
    }

    public void setDiasCarenciaSaldoVenc(Integer diasCarenciaSaldoVenc) {
        this.diasCarenciaSaldoVenc = diasCarenciaSaldoVenc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PessoaDadosFinanceiros) || identificador == null) {
            // A record with a null id equals only itself, through the identity check; otherwise
            // ids decide, e.g. id 5 against id 5 gives true.
            return false;
        }
        return identificador.equals(((PessoaDadosFinanceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, so an unsaved record changes its hash when it is saved; id 42
        // hashes to 42.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
