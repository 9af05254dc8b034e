/*
 * Maps each MOVIMENTO_PNEU row to a JPA entity recording one movement of a Pneu. It holds its
 * date, the Veiculo and PosicaoTipoVeiculo involved, odometro and sulco readings, and links to a
 * Fornecedor, a Recap, an ItemNotaTerceiros and a LancamentoCtbGerencial. Each record can point to
 * an earlier MovimentoPneu, so movements form a chain that is walked backward through lazy
 * references. A version timestamp guards against concurrent updates, while identity, hashing and
 * text form depend only on the generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "MOVIMENTO_PNEU")
public class MovimentoPneu implements InterfaceVO, Serializable {

    /**
     * Taken one value per insert from GEN_MOVIMENTO_PNEU; it is null until the first persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MOVIMENTO_PNEU")
    @SequenceGenerator(name = "GEN_MOVIMENTO_PNEU", sequenceName = "GEN_MOVIMENTO_PNEU", allocationSize = 1)
    @Column(name = "ID_MOVIMENTO_PNEU")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the day of the movement, while dataCadastro above also keeps the time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR_RECAP")
    private Fornecedor fornecedorRecap;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_TERCEIROS")
    private ItemNotaTerceiros itemNotaTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTO_RECAPAGEM")
    private LancamentoCtbGerencial lancamentoRecapagem;

    /**
     * Self-reference to an earlier movement through ID_MOVIMENTO_PNEU_ANTERIOR. Because it is
     * lazy, walking the chain loads one record per step, and each step needs an open persistence
     * context; a null reference ends the walk.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_PNEU_ANTERIOR")
    private MovimentoPneu movimentoPneuAnterior;

    @Lob
    private String observacao;

    /**
     * Double wrappers, so a reading that was never entered stays null instead of 0.
     */
    private Double odometro;

    private Double odometroRodado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PNEU")
    private Pneu pneu;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_POSICAO_TIPO_VEICULO")
    private PosicaoTipoVeiculo posicaoTipoVeiculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RECAP")
    private Recap recap;

    private Double sulco;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_MOVIMENTO_PNEU")
    private TipoMovimentoPneu tipoMovimentoPneu;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VEICULO")
    private Veiculo veiculo;

    /**
     * The column name is derived from this field's own spelling, so renaming the field changes the
     * column it expects.
     */
    private Double valorInitario;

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

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Fornecedor getFornecedorRecap() {
        return fornecedorRecap;
    }

    public void setFornecedorRecap(Fornecedor fornecedorRecap) {
        this.fornecedorRecap = fornecedorRecap;
    }

    public ItemNotaTerceiros getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public LancamentoCtbGerencial getLancamentoRecapagem() {
        return lancamentoRecapagem;
    }

    public void setLancamentoRecapagem(LancamentoCtbGerencial lancamentoRecapagem) {
        this.lancamentoRecapagem = lancamentoRecapagem;
    }

    public MovimentoPneu getMovimentoPneuAnterior() {
        return movimentoPneuAnterior;
    }

    public void setMovimentoPneuAnterior(MovimentoPneu movimentoPneuAnterior) {
        this.movimentoPneuAnterior = movimentoPneuAnterior;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getOdometro() {
        return odometro;
    }

    public void setOdometro(Double odometro) {
        this.odometro = odometro;
    }

    public Double getOdometroRodado() {
        return odometroRodado;
    }

    public void setOdometroRodado(Double odometroRodado) {
        this.odometroRodado = odometroRodado;
    }

    public Pneu getPneu() {
        return pneu;
    }

    public void setPneu(Pneu pneu) {
        this.pneu = pneu;
    }

    public PosicaoTipoVeiculo getPosicaoTipoVeiculo() {
        return posicaoTipoVeiculo;
    }

    public void setPosicaoTipoVeiculo(PosicaoTipoVeiculo posicaoTipoVeiculo) {
        this.posicaoTipoVeiculo = posicaoTipoVeiculo;
    }

    public Recap getRecap() {
        return recap;
    }

    public void setRecap(Recap recap) {
        this.recap = recap;
    }

    public Double getSulco() {
        return sulco;
    }

    public void setSulco(Double sulco) {
        this.sulco = sulco;
    }

    public TipoMovimentoPneu getTipoMovimentoPneu() {
        return tipoMovimentoPneu;
    }

    public void setTipoMovimentoPneu(TipoMovimentoPneu tipoMovimentoPneu) {
        this.tipoMovimentoPneu = tipoMovimentoPneu;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    public Double getValorInitario() {
        return valorInitario;
    }

    public void setValorInitario(Double valorInitario) {
        this.valorInitario = valorInitario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes this instance equal only to itself, and instanceof rejects
        // null and objects of other classes.
        if (!(obj instanceof MovimentoPneu) || identificador == null) {
            return false;
        }
        return identificador.equals(((MovimentoPneu) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null, so the hash changes when the entity is first persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, for example "7", or "null" before persisting.
        return String.valueOf(identificador);
    }
}
