/*
 * Maps one EXPOR_ARQUIVO_CONVE_FOLHA row. It holds a description, an Empresa, a TipoCalculoEvento,
 * and eight text position fields arranged as initial and final pairs for Colab, Valor, ValorA and
 * ValorB. A @Version timestamp gives the entity optimistic locking, so the provider detects a
 * concurrent update to the same row. Equality and hashing use the sequence-generated
 * identificador, while toString returns the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "EXPOR_ARQUIVO_CONVE_FOLHA")
public class ExportacaoArquivoConveniosFolha implements InterfaceVO, Serializable {

    /**
     * Drawn one value at a time from GEN_EXPOR_ARQUIVO_CONVE_FOLHA on persist; the field is null
     * until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EXPOR_ARQUIVO_CONVE_FOLHA")
    @SequenceGenerator(name = "GEN_EXPOR_ARQUIVO_CONVE_FOLHA", sequenceName = "GEN_EXPOR_ARQUIVO_CONVE_FOLHA", allocationSize = 1)
    @Column(name = "ID_EXPOR_ARQUIVO_CONVE_FOLHA")
    private Long identificador;

    /**
     * The provider manages this as the version attribute: it sets the value on insert and
     * refreshes it on each update. An update whose version no longer matches the stored row fails
     * with an optimistic lock exception and does not overwrite the newer data. Copying a stale
     * value in through the setter before a merge makes that check fail.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * All eight position fields are free text of up to 100 characters. Nothing here parses them or
     * checks that an initial value comes before its final one.
     */
    @Column(length = 100)
    private String posFinalColab;

    @Column(length = 100)
    private String posFinalValor;

    @Column(length = 100)
    private String posFinalValorA;

    @Column(length = 100)
    private String posFinalValorB;

    @Column(length = 100)
    private String posInicialColab;

    @Column(length = 100)
    private String posInicialValor;

    @Column(length = 100)
    private String posInicialValorA;

    @Column(length = 100)
    private String posInicialValorB;

    /**
     * Lazy reference through ID_TP_EVENTO; the TipoCalculoEvento row is fetched on first access,
     * not with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_EVENTO")
    private TipoCalculoEvento tpEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getPosFinalColab() {
        return posFinalColab;
    }

    public void setPosFinalColab(String posFinalColab) {
        this.posFinalColab = posFinalColab;
    }

    public String getPosFinalValor() {
        return posFinalValor;
    }

    public void setPosFinalValor(String posFinalValor) {
        this.posFinalValor = posFinalValor;
    }

    public String getPosFinalValorA() {
        return posFinalValorA;
    }

    public void setPosFinalValorA(String posFinalValorA) {
        this.posFinalValorA = posFinalValorA;
    }

    public String getPosFinalValorB() {
        return posFinalValorB;
    }

    public void setPosFinalValorB(String posFinalValorB) {
        this.posFinalValorB = posFinalValorB;
    }

    public String getPosInicialColab() {
        return posInicialColab;
    }

    public void setPosInicialColab(String posInicialColab) {
        this.posInicialColab = posInicialColab;
    }

    public String getPosInicialValor() {
        return posInicialValor;
    }

    public void setPosInicialValor(String posInicialValor) {
        this.posInicialValor = posInicialValor;
    }

    public String getPosInicialValorA() {
        return posInicialValorA;
    }

    public void setPosInicialValorA(String posInicialValorA) {
        this.posInicialValorA = posInicialValorA;
    }

    public String getPosInicialValorB() {
        return posInicialValorB;
    }

    public void setPosInicialValorB(String posInicialValorB) {
        this.posInicialValorB = posInicialValorB;
    }

    public TipoCalculoEvento getTpEvento() {
        return tpEvento;
    }

    public void setTpEvento(TipoCalculoEvento tpEvento) {
        this.tpEvento = tpEvento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null, other types, and everything while identificador is null, so two unsaved
        // copies with the same description are still unequal.
        if (!(obj instanceof ExportacaoArquivoConveniosFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ExportacaoArquivoConveniosFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null identificador, so the hash changes after the first insert.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, not the id, so an instance without a description yields null instead
        // of the text "null" that String.valueOf would give.
        return descricao;
    }
}
