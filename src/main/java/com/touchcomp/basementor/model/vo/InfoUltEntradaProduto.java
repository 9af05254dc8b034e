/*
 * Maps each row of INFO_ULT_ENTRADA_PRODUTO to a JPA entity pairing a Produto and an Empresa with
 * an entry date, a movement id and type, and three Double values. The movement is held as a plain
 * Long id and a Short type, not as a mapped relation, so nothing here loads or checks the row it
 * refers to. Equality, hash and text form rely only on the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "INFO_ULT_ENTRADA_PRODUTO")
public class InfoUltEntradaProduto implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws a single value from GEN_INFO_ULT_ENTRADA_PRODUTO per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INFO_ULT_ENTRADA_PRODUTO")
    @SequenceGenerator(name = "GEN_INFO_ULT_ENTRADA_PRODUTO", sequenceName = "GEN_INFO_ULT_ENTRADA_PRODUTO", allocationSize = 1)
    @Column(name = "ID_INFO_ULT_ENTRADA_PRODUTO")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    /**
     * DATE drops the time of day: a value at 14:30 on some day is stored and read back as that day
     * only.
     */
    @Temporal(TemporalType.DATE)
    private Date dataUltEntrada;

    /**
     * Both Empresa and Produto are LAZY, so reading this row does not load them. They are loaded
     * only when a getter result is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Paired with tipoMovimento to point at a movement without a foreign key, so the database does
     * not enforce that the id exists.
     */
    private Long idMovimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Short tipoMovimento;

    /**
     * Nullable Double columns stored in binary floating point, so decimal amounts may not
     * round-trip exactly, and null means no value recorded.
     */
    private Double vrUltCompra;

    private Double vrUltCusto;

    private Double vrUltTransfFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataUltEntrada() {
        return dataUltEntrada;
    }

    public void setDataUltEntrada(Date dataUltEntrada) {
        this.dataUltEntrada = dataUltEntrada;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Long getIdMovimento() {
        return idMovimento;
    }

    public void setIdMovimento(Long idMovimento) {
        this.idMovimento = idMovimento;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Short getTipoMovimento() {
        return tipoMovimento;
    }

    public void setTipoMovimento(Short tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
    }

    public Double getVrUltCompra() {
        return vrUltCompra;
    }

    public void setVrUltCompra(Double vrUltCompra) {
        this.vrUltCompra = vrUltCompra;
    }

    public Double getVrUltCusto() {
        return vrUltCusto;
    }

    public void setVrUltCusto(Double vrUltCusto) {
        this.vrUltCusto = vrUltCusto;
    }

    public Double getVrUltTransfFiscal() {
        return vrUltTransfFiscal;
    }

    public void setVrUltTransfFiscal(Double vrUltTransfFiscal) {
        this.vrUltTransfFiscal = vrUltTransfFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // False for a null argument, another type, or an unsaved instance, unless it is the same
        // reference.
        if (!(obj instanceof InfoUltEntradaProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((InfoUltEntradaProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id, so the hash shifts when the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before persist, otherwise the id as text.
        return String.valueOf(identificador);
    }
}
