/*
 * JPA entity for COOPERADO. It holds a member's code, status flag, sex code, rate percentages with
 * their type codes, commission percentage and notes. It links to a Cliente and a TipoCooperado and
 * owns two child lists, CartaoCooperado and LogStatusCooperado, which are saved and deleted with
 * it. A version timestamp guards concurrent updates. Equality and hashing depend only on the
 * sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "COOPERADO")
public class Cooperado implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COOPERADO")
    @SequenceGenerator(name = "GEN_COOPERADO", sequenceName = "GEN_COOPERADO", allocationSize = 1)
    @Column(name = "ID_COOPERADO")
    private Long identificador;

    /**
     * The rates are nullable Doubles with no range check here. Code that does arithmetic on them
     * must handle null to avoid an unboxing NullPointerException.
     */
    private Double aliquotaInss;

    private Double aliquotaRAT;

    private Double aliquotaSenar;

    /**
     * This is a small integer flag held in a wrapper Short, so null is a distinct state from 0.
     */
    private Short ativo;

    /**
     * Ownership of the foreign key sits with CartaoCooperado's cooperado field. A card added to
     * this list is linked only if that field is also set. Removing a card from the list deletes it
     * on flush, and deleting the member deletes all its cards.
     */
    @OneToMany(mappedBy = "cooperado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CartaoCooperado> cartoesCooperados = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    @Column(length = 100)
    private String codigoCooperado;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * This list is mapped the same way as the cards: the log entries' cooperado field owns the
     * link, and entries removed from the list or orphaned by deleting the member are deleted.
     */
    @OneToMany(mappedBy = "cooperado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LogStatusCooperado> logStatusCooperado = new ArrayList<>();

    /**
     * A Short holds values from -32768 to 32767. Larger counts cannot be stored here.
     */
    private Short numeroMatrizesCooperado;

    @Lob
    private String observacao;

    private Double percComissao;

    private Short sexo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_COOPERADO")
    private TipoCooperado tipoCooperado;

    /**
     * Each tipo field is a nullable small integer code stored next to the matching aliquota value.
     * This class does not tie the two together or validate either one.
     */
    private Short tipoInss;

    private Short tipoRAT;

    private Short tipoSenar;

    private Short tipoTaxaSanidadeAnimal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaRAT() {
        return aliquotaRAT;
    }

    public void setAliquotaRAT(Double aliquotaRAT) {
        this.aliquotaRAT = aliquotaRAT;
    }

    public Double getAliquotaSenar() {
        return aliquotaSenar;
    }

    public void setAliquotaSenar(Double aliquotaSenar) {
        this.aliquotaSenar = aliquotaSenar;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<CartaoCooperado> getCartoesCooperados() {
        return cartoesCooperados;
    }

    public void setCartoesCooperados(List<CartaoCooperado> cartoesCooperados) {
        this.cartoesCooperados = cartoesCooperados;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public String getCodigoCooperado() {
        return codigoCooperado;
    }

    public void setCodigoCooperado(String codigoCooperado) {
        this.codigoCooperado = codigoCooperado;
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

    public List<LogStatusCooperado> getLogStatusCooperado() {
        return logStatusCooperado;
    }

    public void setLogStatusCooperado(List<LogStatusCooperado> logStatusCooperado) {
        this.logStatusCooperado = logStatusCooperado;
    }

    public Short getNumeroMatrizesCooperado() {
        return numeroMatrizesCooperado;
    }

    public void setNumeroMatrizesCooperado(Short numeroMatrizesCooperado) {
        this.numeroMatrizesCooperado = numeroMatrizesCooperado;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Short getSexo() {
        return sexo;
    }

    public void setSexo(Short sexo) {
        this.sexo = sexo;
    }

    public TipoCooperado getTipoCooperado() {
        return tipoCooperado;
    }

    public void setTipoCooperado(TipoCooperado tipoCooperado) {
        this.tipoCooperado = tipoCooperado;
    }

    public Short getTipoInss() {
        return tipoInss;
    }

    public void setTipoInss(Short tipoInss) {
        this.tipoInss = tipoInss;
    }

    public Short getTipoRAT() {
        return tipoRAT;
    }

    public void setTipoRAT(Short tipoRAT) {
        this.tipoRAT = tipoRAT;
    }

    public Short getTipoSenar() {
        return tipoSenar;
    }

    public void setTipoSenar(Short tipoSenar) {
        this.tipoSenar = tipoSenar;
    }

    public Short getTipoTaxaSanidadeAnimal() {
        return tipoTaxaSanidadeAnimal;
    }

    public void setTipoTaxaSanidadeAnimal(Short tipoTaxaSanidadeAnimal) {
        this.tipoTaxaSanidadeAnimal = tipoTaxaSanidadeAnimal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Identity is by saved id only. An instance whose id is still null equals nothing but
        // itself.
        if (!(obj instanceof Cooperado) || identificador == null) {
            return false;
        }
        return identificador.equals(((Cooperado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // This returns 0 while the id is null, then a different value once persist assigns the id.
        // Do not keep unsaved instances in hash-based collections across a save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
