/*
 * Maps one row of CADASTRO_LINHA_TRANSPORTE with a descricao, a longer descDetalhada, a tarifa,
 * two Short fields, and lazy links to an Empresa, a GerenciadoraTransporte and an
 * OperadoraLinhaTransporte. Ids come from a sequence on insert, dataAtualizacao is the
 * optimistic-lock version, equality uses only the id, and toString shows descricao.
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
@Table(name = "CADASTRO_LINHA_TRANSPORTE")
public class CadastroLinhaTransporte implements InterfaceVO, Serializable {

    /**
     * One GEN_CADASTRO_LINHA_TRANSPORTE value per insert (allocationSize 1), so it is null before
     * the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADASTRO_LINHA_TRANSPORTE")
    @SequenceGenerator(name = "GEN_CADASTRO_LINHA_TRANSPORTE", sequenceName = "GEN_CADASTRO_LINHA_TRANSPORTE", allocationSize = 1)
    @Column(name = "ID_CADASTRO_LINHA_TRANSPORTE")
    private Long identificador;

    /**
     * ativa and possuiValorFixo are Short, not boolean, and have no default, so both stay null on
     * a new instance until set.
     */
    private Short ativa;

    /**
     * Compared on update, so a copy carrying an older timestamp is rejected instead of overwriting
     * newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Lob
    private String descDetalhada;

    @Column(length = 250)
    private String descricao;

    /**
     * Like gerenciadora and operadoraLinha, loaded only on first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GERENCIADORA")
    private GerenciadoraTransporte gerenciadora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPERADORA_LINHA")
    private OperadoraLinhaTransporte operadoraLinha;

    private Short possuiValorFixo;

    /**
     * A nullable Double; the class applies no rounding, range or default.
     */
    private Double tarifa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtiva() {
        return ativa;
    }

    public void setAtiva(Short ativa) {
        this.ativa = ativa;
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

    public String getDescDetalhada() {
        return descDetalhada;
    }

    public void setDescDetalhada(String descDetalhada) {
        this.descDetalhada = descDetalhada;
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

    public GerenciadoraTransporte getGerenciadora() {
        return gerenciadora;
    }

    public void setGerenciadora(GerenciadoraTransporte gerenciadora) {
        this.gerenciadora = gerenciadora;
    }

    public OperadoraLinhaTransporte getOperadoraLinha() {
        return operadoraLinha;
    }

    public void setOperadoraLinha(OperadoraLinhaTransporte operadoraLinha) {
        this.operadoraLinha = operadoraLinha;
    }

    public Short getPossuiValorFixo() {
        return possuiValorFixo;
    }

    public void setPossuiValorFixo(Short possuiValorFixo) {
        this.possuiValorFixo = possuiValorFixo;
    }

    public Double getTarifa() {
        return tarifa;
    }

    public void setTarifa(Double tarifa) {
        this.tarifa = tarifa;
    }

    /**
     * Equal for the same object or the same non-null id, so an unsaved instance equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroLinhaTransporte) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroLinhaTransporte) obj).getIdentificador());
    }

    /**
     * Returns 0 while identificador is null, then the Long's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao as is, so a record without one yields null rather than text.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
