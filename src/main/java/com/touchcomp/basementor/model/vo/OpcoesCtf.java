/*
 * Holds a company's CTF settings in OPCOES_CTF: connection credentials, position pointers and
 * record counts, e-mail delivery settings, Short switches and lazy links to related records. The
 * pointer, count and copy-code fields come in matched pairs for two streams, Abastecimento and
 * Posto, as plain Long values that callers read and write. A @Version timestamp guards concurrent
 * updates. toString shows the login rather than the id.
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
@Table(name = "OPCOES_CTF")
public class OpcoesCtf implements InterfaceVO, Serializable {

    /**
     * One sequence value is taken per insert, as allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_CTF")
    @SequenceGenerator(name = "GEN_OPCOES_CTF", sequenceName = "GEN_OPCOES_CTF", allocationSize = 1)
    @Column(name = "ID_OPCOES_CTF")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA_FORNEC")
    private CategoriaPessoa categoriaPessoaFornec;

    /**
     * codigoCopiaAbastecimento and codigoCopiaPosto pair with the pointer and count fields below,
     * one set per stream. Nothing in this class ties the members of a set together, so each set
     * has to be updated as a unit by its callers.
     */
    private Long codigoCopiaAbastecimento;

    private Long codigoCopiaPosto;

    /**
     * A Short with no range checked here. Null is stored as null, not as zero, so readers of
     * criarColeta and sincronizarCtf have to handle a null value explicitly.
     */
    private Short criarColeta;

    /**
     * Optimistic-lock version: the provider writes a new timestamp on each update. If the row's
     * stored value no longer matches, the update fails with an OptimisticLockException, so a stale
     * copy cannot overwrite newer data. Setting this field by hand changes what that check
     * compares.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Mapped with TemporalType.TIMESTAMP, so both date and time of day are stored.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Mapped as a large object, so unlike login and senha it has no 100-character column limit.
     * The whole recipient text is kept in this single field.
     */
    @Lob
    private String destinatariosEmail;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Length 100 sets the column size for schema generation. Longer values may be rejected by the
     * database when flushed.
     */
    @Column(length = 100)
    private String login;

    /**
     * Pointer for the Abastecimento stream, paired with quantRegistroAbastecimento; ponteiroPosto
     * and quantRegistroPosto form the same pair for Posto. All are nullable wrappers, so an unset
     * value reads back as null rather than 0.
     */
    private Long ponteiroAbastecimento;

    private Long ponteiroPosto;

    private Long quantRegistroAbastecimento;

    private Long quantRegistroPosto;

    /**
     * Carries the same 100-character column limit as login.
     */
    @Column(length = 100)
    private String senha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_EMAIL")
    private ServidorEmail servidorEmail;

    private Short sincronizarCtf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PONTO_CONTROLE_COLETA")
    private TipoPontoControle tipoPontoControleColeta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CategoriaPessoa getCategoriaPessoaFornec() {
        return categoriaPessoaFornec;
    }

    public void setCategoriaPessoaFornec(CategoriaPessoa categoriaPessoaFornec) {
        this.categoriaPessoaFornec = categoriaPessoaFornec;
    }

    public Long getCodigoCopiaAbastecimento() {
        return codigoCopiaAbastecimento;
    }

    public void setCodigoCopiaAbastecimento(Long codigoCopiaAbastecimento) {
        this.codigoCopiaAbastecimento = codigoCopiaAbastecimento;
    }

    public Long getCodigoCopiaPosto() {
        return codigoCopiaPosto;
    }

    public void setCodigoCopiaPosto(Long codigoCopiaPosto) {
        this.codigoCopiaPosto = codigoCopiaPosto;
    }

    public Short getCriarColeta() {
        return criarColeta;
    }

    public void setCriarColeta(Short criarColeta) {
        this.criarColeta = criarColeta;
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

    public String getDestinatariosEmail() {
        return destinatariosEmail;
    }

    public void setDestinatariosEmail(String destinatariosEmail) {
        this.destinatariosEmail = destinatariosEmail;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public Long getPonteiroAbastecimento() {
        return ponteiroAbastecimento;
    }

    public void setPonteiroAbastecimento(Long ponteiroAbastecimento) {
        this.ponteiroAbastecimento = ponteiroAbastecimento;
    }

    public Long getPonteiroPosto() {
        return ponteiroPosto;
    }

    public void setPonteiroPosto(Long ponteiroPosto) {
        this.ponteiroPosto = ponteiroPosto;
    }

    public Long getQuantRegistroAbastecimento() {
        return quantRegistroAbastecimento;
    }

    public void setQuantRegistroAbastecimento(Long quantRegistroAbastecimento) {
        this.quantRegistroAbastecimento = quantRegistroAbastecimento;
    }

    public Long getQuantRegistroPosto() {
        return quantRegistroPosto;
    }

    public void setQuantRegistroPosto(Long quantRegistroPosto) {
        this.quantRegistroPosto = quantRegistroPosto;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public Short getSincronizarCtf() {
        return sincronizarCtf;
    }

    public void setSincronizarCtf(Short sincronizarCtf) {
        this.sincronizarCtf = sincronizarCtf;
    }

    public TipoPontoControle getTipoPontoControleColeta() {
        return tipoPontoControleColeta;
    }

    public void setTipoPontoControleColeta(TipoPontoControle tipoPontoControleColeta) {
        this.tipoPontoControleColeta = tipoPontoControleColeta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesCtf) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesCtf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns login, not the id. A row without a login returns null, and two rows with the
        // same login print alike even though equals tells them apart by id.
        return login;
    }
}
