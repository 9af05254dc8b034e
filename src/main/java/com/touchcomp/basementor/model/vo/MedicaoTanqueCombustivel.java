/*
 * Holds one row of MEDICAO_TANQUE_COMBUSTIVEL for a TanqueCombustivel and an Empresa on a
 * dataMovimentacao day. The row has Double quantities for opening stock, entries, exits, closing,
 * gain, loss and book stock. The class only holds these figures and neither computes nor checks
 * any balance between them, so callers keep them consistent. A version timestamp guards concurrent
 * updates, and equality rests on the generated id.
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
@Table(name = "MEDICAO_TANQUE_COMBUSTIVEL")
public class MedicaoTanqueCombustivel implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MEDICAO_TANQUE_COMBUSTIVEL")
    @SequenceGenerator(name = "GEN_MEDICAO_TANQUE_COMBUSTIVEL", sequenceName = "GEN_MEDICAO_TANQUE_COMBUSTIVEL", allocationSize = 1)
    @Column(name = "ID_MEDICAO_TANQUE_COMBUSTIVEL")
    private Long identificador;

    /**
     * Optimistic locking: the provider compares this value on update and rejects a write made from
     * an outdated copy.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Creation instant, including the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE precision drops the time part, so two readings taken at different hours of the same day
     * store the same dataMovimentacao.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Mapped by the field name exactly as written, so the column name follows this identifier.
     * Renaming the field, or its getter and setter, changes the mapped column and the bean
     * property.
     */
    private Double quantidaEstoqueEscriturado;

    /**
     * All quantities are boxed Doubles that start as null. A null stays SQL NULL rather than 0, so
     * sums over them must handle missing values.
     */
    private Double quantidadeEntradas;

    private Double quantidadeEstoqueAbertura;

    private Double quantidadeFechamento;

    /**
     * Gain and loss are separate, non-derived fields; setting the closing quantity does not fill
     * either.
     */
    private Double quantidadeGanho;

    private Double quantidadePerda;

    private Double quantidadeSaidas;

    /**
     * Lazy link through ID_TANQUE_COMBUSTIVEL, read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TANQUE_COMBUSTIVEL")
    private TanqueCombustivel tanqueCombustivel;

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

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getQuantidaEstoqueEscriturado() {
        return quantidaEstoqueEscriturado;
    }

    public void setQuantidaEstoqueEscriturado(Double quantidaEstoqueEscriturado) {
        this.quantidaEstoqueEscriturado = quantidaEstoqueEscriturado;
    }

    public Double getQuantidadeEntradas() {
        return quantidadeEntradas;
    }

    public void setQuantidadeEntradas(Double quantidadeEntradas) {
        this.quantidadeEntradas = quantidadeEntradas;
    }

    public Double getQuantidadeEstoqueAbertura() {
        return quantidadeEstoqueAbertura;
    }

    public void setQuantidadeEstoqueAbertura(Double quantidadeEstoqueAbertura) {
        this.quantidadeEstoqueAbertura = quantidadeEstoqueAbertura;
    }

    public Double getQuantidadeFechamento() {
        return quantidadeFechamento;
    }

    public void setQuantidadeFechamento(Double quantidadeFechamento) {
        this.quantidadeFechamento = quantidadeFechamento;
    }

    public Double getQuantidadeGanho() {
        return quantidadeGanho;
    }

    public void setQuantidadeGanho(Double quantidadeGanho) {
        this.quantidadeGanho = quantidadeGanho;
    }

    public Double getQuantidadePerda() {
        return quantidadePerda;
    }

    public void setQuantidadePerda(Double quantidadePerda) {
        this.quantidadePerda = quantidadePerda;
    }

    public Double getQuantidadeSaidas() {
        return quantidadeSaidas;
    }

    public void setQuantidadeSaidas(Double quantidadeSaidas) {
        this.quantidadeSaidas = quantidadeSaidas;
    }

    public TanqueCombustivel getTanqueCombustivel() {
        return tanqueCombustivel;
    }

    public void setTanqueCombustivel(TanqueCombustivel tanqueCombustivel) {
        this.tanqueCombustivel = tanqueCombustivel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A row with id 15 equals another MedicaoTanqueCombustivel whose getter returns 15,
        // whatever its quantities. With no id, only the same reference matches.
        if (!(obj instanceof MedicaoTanqueCombustivel) || identificador == null) {
            return false;
        }
        return identificador.equals(((MedicaoTanqueCombustivel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Follows equals: the hash is 0 with no id and the Long hash once one is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, not the tank or the date.
        return String.valueOf(identificador);
    }
}
